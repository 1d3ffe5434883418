// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public void callEvent(Event event){
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getDeclaredMethods()){
				// Handlers run in registration order, with no priorities as in Bukkit.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					try{
						method.setAccessible(true);
						method.invoke(listener, event);
					}catch(ReflectiveOperationException e){
						System.out.println(method.getName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
