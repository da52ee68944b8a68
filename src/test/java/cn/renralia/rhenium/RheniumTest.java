/*
 * Drives the stub server through a console script with the template cache capped at 16, and checks
 * the counts that rhenium info prints.
 */
package cn.renralia.rhenium;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraftforge.server.ServerMain;
import org.junit.Test;

public class RheniumTest {
	@Test
	public void capsCacheThroughRemoveAndReload() throws Exception {
		String[] ids = new String[18];
		String console = "";
		for (int i = 0; i < 18; i++) {
			ids[i] = "mc:t" + i;
			// Ids t0 to t16 are placed, 17 ids into 16 slots, while t17 is held back.
			console += i < 17 ? "place template " + ids[i] + "\n" : "";
		}
		// A miss takes no slot; after a remove, a new id evicts none.
		console += "place template mc:x\nrhenium info\nremove mc:t16\nrhenium info\nplace template mc:t17\nrhenium info\nreload\nrhenium\nrhenium info\n";
		System.setProperty("templateCacheSize", "16");
		System.setIn(new ByteArrayInputStream(console.getBytes()));
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		ServerMain.main(ids);
		System.setOut(stdout);
		// Expected counts are 16 after the overflow and the miss, 15 after the remove, 16 after
		// t17, and 0 after reload.
		assertTrue(out.toString().replace("Cached structure templates: ", "").endsWith("16\n15\n16\nUnknown or incomplete command: rhenium\n0\n"));
	}
}
