// Bukkit stand-in: the server, and the host that reads standard input.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private final JavaPlugin plugin;
	private long clock;

	public Server(File plugins) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner input = new Scanner(System.in);
		while(input.hasNextLine()){
			server.handle(input.nextLine());
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Tasks are keyed by Runnable, so scheduling one instance again replaces its delay; Bukkit
	 * schedules each call separately and returns an id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin owner, Runnable task, long delay){
		tasks.put(task, clock + delay);
	}

	public void handle(String line){
		String[] words = line.trim().split(" +");
		try{
			if(words[0].equals("wait")){
				// Ticks pass only on wait lines here, not on their own as on a Bukkit server.
				for(long ticks = Long.parseLong(words[1]); ticks > 0; ticks--){
					clock++;
					List<Runnable> due = new ArrayList<Runnable>();
					tasks.entrySet().removeIf(task -> task.getValue() <= clock && due.add(task.getKey()));
					due.forEach(Runnable::run);
				}
				return;
			}
			Player player = players.computeIfAbsent(words[0], name -> new Player(name, world));
			switch(words[1]){
			case "perm":
				player.addPermission(words[2]);
				break;
			case "give":
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
				break;
			case "click":
				int slot = Integer.parseInt(words[2]);
				Inventory open = player.getOpenInventory();
				if(goesThrough(new InventoryClickEvent(player, open, slot))){
					// A click swaps the hand, slot 0, with the clicked slot; Bukkit has a separate
					// cursor item.
					ItemStack hand = player.getInventory().getItem(0);
					player.getInventory().setItem(0, open.getItem(slot));
					open.setItem(slot, hand);
				}
				break;
			case "close":
				player.closeInventory();
				break;
			case "inv":
				System.out.println(player.getInventory());
				break;
			case "place":
				Block placed = blockAt(words);
				placed.setType(Material.valueOf(words[2]));
				goesThrough(new BlockPlaceEvent(player, placed));
				break;
			case "use":
				Block used = blockAt(words);
				if(goesThrough(new PlayerInteractEvent(player, used)) && used.getType() == Material.DISPENSER){
					player.openInventory(new Inventory(9, "Dispenser"));
				}
				break;
			case "break":
				Block broken = blockAt(words);
				if(goesThrough(new BlockBreakEvent(player, broken))){
					broken.setType(Material.AIR);
				}
				break;
			default:
				String label = words[1].substring(1);
				if(words[1].startsWith("/")){
					plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
				}else{
					System.out.println("Unknown: " + line);
				}
			}
		}catch(RuntimeException e){
			System.out.println(line + ": " + e);
		}
	}

	private boolean goesThrough(Event event){
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}

	private Block blockAt(String[] words){
		int x = words.length - 3;
		return world.getBlockAt(Integer.parseInt(words[x]), Integer.parseInt(words[x + 1]), Integer.parseInt(words[x + 2]));
	}
}
