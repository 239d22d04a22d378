/*
 * Checks by reflection that every static constant in R.raw and R.id resolves, in the resources
 * Robolectric packages, to an entry with the same name and the same type, so a wrong number in the
 * hand-written R fails here.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	/**
	 * R is hand-written: every raw and id value must be the packaged resource of that name.
	 */
	@Test
	public void rawAndIdValuesNameThePackagedResources() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> c : new Class<?>[] { R.raw.class, R.id.class }) {
			for (Field f : c.getFields()) {
				// The fields are static, so getInt is passed a null receiver.
				int id = f.getInt(null);
				assertEquals(f.getName(), res.getResourceEntryName(id));
				// The type name must be raw or id, matching the nested class the field came from.
				assertEquals(c.getSimpleName(), res.getResourceTypeName(id));
			}
		}
	}
}
