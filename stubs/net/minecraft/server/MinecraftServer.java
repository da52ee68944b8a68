// Stands in for Minecraft's server: holds its template manager.
package net.minecraft.server;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public record MinecraftServer(StructureTemplateManager m_236738_) {
}
