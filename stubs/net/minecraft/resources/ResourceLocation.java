// Stands in for Minecraft's resource id: equal by id.
package net.minecraft.resources;

/**
 * Accepts any string; Minecraft's throws on invalid characters.
 */
public record ResourceLocation(String id) {
}
