// Stands in for Minecraft's structure template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
