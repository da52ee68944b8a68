// Stands in for LaunchWrapper's class loader, which Mixin only checks is there.
package net.minecraft.launchwrapper;

public class LaunchClassLoader {
}
