// Stands in for Forge's config spec: a value is the system property of its name, else its default.
package net.minecraftforge.common;

public class ForgeConfigSpec {
	public static class Builder {
		public Builder comment(String comment) {
			return this;
		}

		public BooleanValue define(String path, boolean value) {
			return new BooleanValue(path, value);
		}

		public IntValue defineInRange(String path, int value, int min, int max) {
			return new IntValue(path, value, min, max);
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec();
		}
	}

	public record BooleanValue(String path, boolean value) {
		public Boolean get() {
			return Boolean.parseBoolean(System.getProperty(path, String.valueOf(value)));
		}
	}

	public record IntValue(String path, int value, int min, int max) {
		public Integer get() {
			// Clamps out-of-range values; Forge resets them to the default.
			return Math.max(min, Math.min(max, Integer.getInteger(path, value)));
		}
	}
}
