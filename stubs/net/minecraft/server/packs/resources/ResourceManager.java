// Stands in for Minecraft's resource manager: the template ids the data packs hold.
package net.minecraft.server.packs.resources;

import java.util.List;

public record ResourceManager(List<String> templates) {
}
