/*
 * Scans every Java source under src/main/java for message keys and checks that the bundle resolves
 * each of them.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * The foundation every window rests on: the message bundle.
 */
class BundleTest {

	@Test
	void everyMessageKeyOfTheCodeHasAText() throws Exception {
		// Matches a quoted key of the form Word.rest after getString, or after addItem( and one
		// identifier, optionally followed by ( or a comma. For example,
		// getString("VerifyDialog.10") captures VerifyDialog.10.
		Pattern key = Pattern.compile("(?:getString|addItem\\(\\w+)\\(?,?\\s*\"([A-Za-z_]+\\.[\\w.]+)\"");
		List<String> missing = new ArrayList<String>();
		int found = 0;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			// The cast to Iterable lets the loop body throw the checked IOException of
			// readAllBytes, which a forEach lambda could not do.
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = key.matcher(new String(Files.readAllBytes(file), "UTF-8"));
				while (m.find()) {
					found++;
					// A text that starts with ! is taken as the bundle's answer for an absent key.
					if (Messages.getString(m.group(1)).startsWith("!")) {
						missing.add(m.group(1));
					}
				}
			}
		}
		// Guards against a pattern or a relative path that quietly matches nothing; the test must
		// run from the project root.
		assertTrue(found > 1000);
		assertEquals("[]", missing.toString());
	}
}
