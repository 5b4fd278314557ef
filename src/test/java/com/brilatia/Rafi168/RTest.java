/*
 * Runs aapt on the built package to check that each R field appears in the resource table under
 * its id, package and type, and that badging reports BuildConfig's id and versions.
 */
package com.brilatia.Rafi168;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
    static String dump(String what) throws Exception {
        // The path is relative, so the test must run from the project root after packaging; only
        // stdout is read.
        return new String(new ProcessBuilder("aapt", "dump", what, "target/Rafi168.ap_").start().getInputStream().readAllBytes());
    }

    @Test
    public void packageHoldsRAndBuildConfig() throws Exception {
        String table = dump("resources");
        for (var type : R.class.getDeclaredClasses()) {
            String t = type.getSimpleName();
            for (var f : type.getFields()) {
                String entry = String.format("resource 0x%08x %s:%s/%s:", f.getInt(null), BuildConfig.APPLICATION_ID, t,
                        t.equals("style") ? f.getName().replace('_', '.') : f.getName());
                assertTrue(entry, table.contains(entry));
            }
        }
        assertTrue(dump("badging").startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
                + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
    }
}
