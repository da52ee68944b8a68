/*
 * Lets outside code ask a StructureTemplateManager how many templates it currently holds.
 */
package cn.renralia.rhenium.access;

public interface StructureTemplateManagerAccess {
    int rhenium$getCachedTemplateCount();
}
