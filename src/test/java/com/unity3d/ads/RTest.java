/*
 * Checks the generated R constants against what aapt compiles: one test dumps the built package
 * and finds each id's line, the other checks that AdsAttrs indexes pick their attr ids.
 */
package com.unity3d.ads;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {

    @Test
    public void eachIdNamesItsResource() throws Exception {
        // waitFor makes the package exist before the dump reads it.
        new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/res.apk").inheritIO().start().waitFor();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/res.apk").start();
        // The \A delimiter makes next() return the whole dump at once.
        String resources = new Scanner(dump.getInputStream()).useDelimiter("\\A").next();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields hold arrays and indexes, not resource ids.
            if (type == R.styleable.class) continue;
            for (Field id : type.getFields()) {
                // Style field names carry underscores where the resource names have dots.
                String name = type == R.style.class ? id.getName().replace('_', '.') : id.getName();
                String line = String.format("resource 0x%08x com.unity3d.ads:%s/%s:", id.getInt(null), type.getSimpleName(), name);
                assertTrue(line, resources.contains(line));
            }
        }
    }

    @Test
    public void adsAttrsIndexesPickTheirAttrs() {
        assertEquals(R.attr.adSize, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adSize]);
        assertEquals(R.attr.adSizes, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adSizes]);
        assertEquals(R.attr.adUnitId, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adUnitId]);
    }
}
