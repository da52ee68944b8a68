// Stands in for Minecraft's template manager: caches each template fetched, present or missing.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class StructureTemplateManager {
	private final Map<ResourceLocation, Optional<StructureTemplate>> f_230345_ = new ConcurrentHashMap<>();
	private ResourceManager resourceManager;

	public StructureTemplateManager(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	public Optional<StructureTemplate> get(ResourceLocation id) {
		// A template here is only an empty object made when its id is listed, whereas Minecraft
		// reads the template's data from its sources.
		return f_230345_.computeIfAbsent(id, key -> resourceManager.templates().contains(key.id()) ? Optional.of(new StructureTemplate()) : Optional.empty());
	}

	public void onResourceManagerReload(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
		f_230345_.clear();
	}

	public void remove(ResourceLocation id) {
		f_230345_.remove(id);
	}
}
