// Minecraft server stand-in.
package net.minecraft.server.v1_12_R1;

public class MerchantRecipe {
}
