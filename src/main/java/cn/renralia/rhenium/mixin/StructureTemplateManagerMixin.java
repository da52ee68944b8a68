/*
 * Adds a least-recently-used bound to StructureTemplateManager's template map. After each get that
 * returns a template, its id moves to the back of an access-order deque, and the oldest ids beyond
 * Config.templateCacheSize are dropped from the map. Reloads empty the deque and explicit removals
 * drop their id, keeping deque and map in step. One lock guards the deque and the counting read of
 * the map.
 */
package cn.renralia.rhenium.mixin;

import cn.renralia.rhenium.Config;
import cn.renralia.rhenium.access.StructureTemplateManagerAccess;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StructureTemplateManager.class)
public abstract class StructureTemplateManagerMixin implements StructureTemplateManagerAccess {
    @Shadow
    private Map<ResourceLocation, Optional<StructureTemplate>> f_230345_;

    @Unique
    private final ArrayDeque<ResourceLocation> rhenium$templateAccessOrder = new ArrayDeque<>();

    @Unique
    private final Object rhenium$templateCacheLock = new Object();

    @Inject(method = "get", at = @At("RETURN"))
    private void rhenium$limitTemplateCache(ResourceLocation id, CallbackInfoReturnable<Optional<StructureTemplate>> cir) {
        // Lookups that found nothing are not tracked, and with limiting off the deque is left
        // untouched.
        if (!Config.limitTemplateCache || cir.getReturnValue().isEmpty()) {
            return;
        }

        synchronized (rhenium$templateCacheLock) {
            // Removing then re-adding moves a repeated id to the back, so the deque holds each id
            // once with the oldest access first; remove is a linear scan.
            rhenium$templateAccessOrder.remove(id);
            rhenium$templateAccessOrder.addLast(id);

            // Example: with a size of 128, the 129th distinct id brings the deque to 129, so the
            // front id is evicted from both deque and map, leaving 128.
            while (rhenium$templateAccessOrder.size() > Config.templateCacheSize) {
                ResourceLocation evicted = rhenium$templateAccessOrder.removeFirst();
                if (!evicted.equals(id)) {
                    f_230345_.remove(evicted);
                }
            }
        }
    }

    @Inject(method = "onResourceManagerReload", at = @At("HEAD"))
    private void rhenium$clearTemplateOrder(ResourceManager resourceManager, CallbackInfo ci) {
        synchronized (rhenium$templateCacheLock) {
            rhenium$templateAccessOrder.clear();
        }
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void rhenium$forgetRemovedTemplate(ResourceLocation id, CallbackInfo ci) {
        synchronized (rhenium$templateCacheLock) {
            rhenium$templateAccessOrder.remove(id);
        }
    }

    @Override
    public int rhenium$getCachedTemplateCount() {
        synchronized (rhenium$templateCacheLock) {
            int count = 0;
            // Only present entries are counted, so ids cached as empty are excluded and the result
            // can differ from the deque size.
            for (Optional<StructureTemplate> template : f_230345_.values()) {
                if (template.isPresent()) {
                    count++;
                }
            }
            return count;
        }
    }
}
