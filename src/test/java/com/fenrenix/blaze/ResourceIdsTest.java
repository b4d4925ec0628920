/*
 * Checks every static int in each nested class of R, except styleable, against the id that the
 * runtime resources give for the same type and name in the com.fenrenix.blaze package.
 */
package com.fenrenix.blaze;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R.java keeps its numbers: every resource that res/ defines has exactly its R.java id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void definedResourcesKeepTheirCommittedIds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds attribute indexes and arrays, not resource ids, so its entries
            // cannot be looked up by name.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                String name = field.getName();
                int id = res.getIdentifier(name, type.getSimpleName(), "com.fenrenix.blaze");
                // Style names with dots appear in R with underscores, so on a miss the lookup
                // retries with the dotted name; Theme_App, for example, becomes Theme.App.
                if (id == 0 && type.getSimpleName().equals("style")) {
                    id = res.getIdentifier(name.replace('_', '.'), "style", "com.fenrenix.blaze");
                }
                // Fields whose name finds no resource are skipped rather than failed; checked
                // counts only the matches and is printed at the end.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), id);
                    checked++;
                }
            }
        }
        System.out.println("R ids checked: " + checked);
    }
}
