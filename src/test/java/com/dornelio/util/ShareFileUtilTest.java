/*
 * Checks that ShareFileUtil copies an asset only once. The copy is named after the package with
 * .jpg, sits beside a .nomedia file and is not empty. Its time is set to 1000 before a second
 * call, so an unchanged time and length afterwards show that the file was reused, not rewritten.
 */
package com.dornelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareFileUtilTest {
	@Test
	public void copiesAnAssetOnceAndReusesIt() {
		Context context = RuntimeEnvironment.getApplication();
		String path = ShareFileUtil.getShareFileFromAsset(context, "loading/loading.png");
		assertNotNull(path);
		File copy = new File(path);
		assertTrue(copy.getName().equals(context.getPackageName() + ".jpg"));
		assertTrue(new File(copy.getParentFile(), ".nomedia").exists());
		long size = copy.length();
		assertTrue(size > 0);
		copy.setLastModified(1000);
		assertEquals(path, ShareFileUtil.getShareFileFromAsset(context, "loading/loading.png"));
		assertEquals(1000, copy.lastModified());
		assertEquals(size, copy.length());
	}
}
