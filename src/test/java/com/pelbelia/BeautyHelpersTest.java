/*
 * Checks the beauty module's helpers one by one: config filtering, preference storage, file
 * download, grid spacing, font-scale-neutral text, delayed main-thread tasks and dp conversion.
 * Each test builds its inputs directly and asserts exact values. The download test compares bytes
 * against the file under stubs/server/files that the server hands out. The timing test advances
 * the paused main looper by hand.
 */
package com.pelbelia;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.custom.FontScaleTextView;
import com.tormeria.beauty.custom.GridSpacingItemDecoration;
import com.tormeria.beauty.utils.BackgroundTasks;
import com.tormeria.beauty.utils.DownloadUtil;
import com.tormeria.beauty.utils.DpUtil;
import com.tormeria.beauty.utils.MhBeautySpUtil;
import com.tormeria.beautylibrary.bean.MHCategoryBean;
import com.tormeria.beautylibrary.bean.MHCommonBean;
import com.tormeria.beautylibrary.bean.MHConfigBean;
import com.tormeria.beautylibrary.bean.MHFunctionBean;
import com.tormeria.beautylibrary.bean.MHFunctionItemBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeautyHelpersTest extends AppTestCase {

    /**
     * Category and function names as the config compares them, written as escapes and matched by
     * exact string.
     */
    private static final String MEI_YAN = "\u7f8e\u989c";
    private static final String MEI_ZHUANG = "\u7f8e\u5986";
    private static final String TIE_ZHI = "\u8d34\u7eb8";

    /**
     * Builds MHCommonBean entries in the given order; a null key stays null, which the test at the
     * getFunctionItems check relies on.
     */
    private static List<MHCommonBean> defaults(String... keys) {
        List<MHCommonBean> list = new ArrayList<>();
        for (String key : keys) {
            MHCommonBean bean = new MHCommonBean();
            bean.setKey(key);
            list.add(bean);
        }
        return list;
    }

    /**
     * Maps entries back to their keys in order, so the assertions compare plain string lists.
     */
    private static List<String> keys(List<MHCommonBean> list) {
        List<String> keys = new ArrayList<>();
        for (MHCommonBean bean : list) {
            keys.add(bean.getKey());
        }
        return keys;
    }

    /**
     * The config has one category MEI_YAN, holding one function MEI_YAN, which holds one item
     * "whiten".
     */
    @Test
    public void configKeepsOnlyConfiguredEntries() {
        MHFunctionItemBean item = new MHFunctionItemBean();
        item.setName("whiten");
        MHFunctionBean function = new MHFunctionBean();
        function.setName(MEI_YAN);
        function.setMHFunctionItemBeanList(Collections.singletonList(item));
        MHCategoryBean category = new MHCategoryBean();
        category.setName(MEI_YAN);
        category.setMHFunctionBeanList(Collections.singletonList(function));
        MHConfigBean config = new MHConfigBean();
        config.setMHCategoryBeanList(Collections.singletonList(category));

        // MEI_ZHUANG, which no category names, is expected to be dropped. MEI_YAN, the empty key
        // and TIE_ZHI, which is also the second argument, stay in their order.
        assertEquals(Arrays.asList(MEI_YAN, "", TIE_ZHI), keys(config.getCategories(defaults(MEI_YAN, MEI_ZHUANG, "", TIE_ZHI), TIE_ZHI)));
        // Under category and function MEI_YAN, "whiten" is kept, "smooth" is dropped and the null
        // key stays.
        assertEquals(Arrays.asList("whiten", null), keys(config.getFunctionItems(defaults("whiten", "smooth", null), MEI_YAN, MEI_YAN)));
        // Of the function defaults for category MEI_YAN, only the configured MEI_YAN remains.
        assertEquals(Collections.singletonList(MEI_YAN), keys(config.getFunctions(defaults(MEI_YAN, MEI_ZHUANG), MEI_YAN)));
        // Here the result is the item names as strings, not MHCommonBean entries.
        assertEquals(Collections.singletonList("whiten"), config.getMeiYanFunctionItems());
        // No category is named TIE_ZHI, so the result is empty.
        assertTrue(config.getTieZhiFunctions().isEmpty());
    }

    /**
     * Each type is read back through its own getter, and the ArrayMap overload saves two values of
     * different types in one call.
     */
    @Test
    public void spUtilReadsBackEachTypeAndRemoves() {
        MhBeautySpUtil sp = MhBeautySpUtil.getInstance();
        sp.saveValue("s", "text");
        sp.saveValue("b", true);
        sp.saveValue("i", 7);
        sp.saveValue("l", 8L);
        sp.saveValue("f", 1.5f);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("m", "x");
        map.put("n", 3);
        sp.saveValue(map);
        assertEquals("text", sp.getStringValue("s"));
        assertTrue(sp.getBooleanValue("b"));
        assertEquals(7, sp.getIntValue("i"));
        assertEquals(8L, sp.getLongValue("l"));
        assertEquals(1.5f, sp.getFloatValue("f"), 0f);
        assertEquals("x", sp.getStringValue("m"));
        assertEquals(3, sp.getIntValue("n"));
        // remove takes several keys; reads of removed keys give back "" and 0.
        sp.remove("s", "n");
        assertEquals("", sp.getStringValue("s"));
        assertEquals(0, sp.getIntValue("n"));
    }

    @Test
    public void downloadWritesServedFileOrReportsError() throws Exception {
        // The first call passes the directory as a path string, and the second passes a File.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beauty");
        List<Integer> progress = new ArrayList<>();
        // The one-element arrays let the anonymous callback hand results to the waitFor lambdas,
        // which may only capture effectively final variables.
        File[] result = new File[1];
        Throwable[] error = new Throwable[1];
        DownloadUtil.Callback callback = new DownloadUtil.Callback() {
            @Override
            public void onProgress(int p) {
                progress.add(p);
            }

            @Override
            public void onSuccess(File file) {
                result[0] = file;
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        };
        String files = CommonAppConfig.getInstance().getServerUrl() + "files/";
        // The expected bytes are read from the served file, relative to the test's working
        // directory.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/filter_demo.txt"));
        new DownloadUtil().download("filter", dir.getPath(), "filter.txt", files + "filter_demo.txt", callback);
        waitFor(() -> result[0] != null);
        assertArrayEquals(served, Files.readAllBytes(result[0].toPath()));
        // The last progress report is expected to be 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Resets the results so the next waitFor waits for the second download rather than seeing
        // the first file.
        result[0] = null;
        progress.clear();
        File fresh = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fresh/beauty");
        // The result file is checked below to lie directly in fresh, named sticker.bin, with the
        // served bytes.
        new DownloadUtil().download("sticker", fresh, "sticker.bin", files + "filter_demo.txt", callback);
        waitFor(() -> result[0] != null);
        assertEquals(new File(fresh, "sticker.bin").getAbsoluteFile(), result[0].getAbsoluteFile());
        assertArrayEquals(served, Files.readAllBytes(result[0].toPath()));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // missing.txt is not served, so the test waits for onError rather than onSuccess.
        new DownloadUtil().download("missing", dir.getPath(), "missing.txt", files + "missing.txt", callback);
        waitFor(() -> error[0] != null);
    }

    /**
     * With 3 columns and 30 px spacing including edges, the left and right insets of every column
     * add up to 40. Across one row that gives 120, or four gaps of 30 for three columns. Only the
     * first row gets a top inset.
     */
    @Test
    public void gridSpacingMatchesItsExample() {
        final Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new GridLayoutManager(context, 3));
        parent.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        parent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // An exact 300 x 600 measure and layout makes the layout manager place all four children
        // and record their decoration insets.
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 600);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Each row holds the left, right and top inset for one item. Item 4 starts the second row,
        // so it repeats column 0's 30/10 with top 0.
        int[][] leftRightTop = {{30, 10, 30}, {20, 20, 30}, {10, 30, 30}, {30, 10, 0}};
        for (int i = 0; i < 4; i++) {
            View child = parent.getChildAt(i);
            assertArrayEquals(leftRightTop[i], new int[]{manager.getLeftDecorationWidth(child), manager.getRightDecorationWidth(child), manager.getTopDecorationHeight(child)});
            assertEquals(30, manager.getBottomDecorationHeight(child));
        }
    }

    @Test
    public void fontScaleIsDividedOut() {
        // Font scale 1.3 applies to the whole test, so both views see it.
        RuntimeEnvironment.setFontScale(1.3f);
        Context context = RuntimeEnvironment.getApplication();
        TextView plain = new TextView(context);
        FontScaleTextView view = new FontScaleTextView(context);
        for (TextView v : new TextView[]{plain, view}) {
            v.setText("Live");
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        // 26 px divided by the 1.3 scale gives 20 px.
        assertEquals(20f, view.getTextSize(), 0.01f);
        // The height is expected to be the plain view's height divided by 1.3, truncated to an
        // int.
        assertEquals((int) (plain.getMeasuredHeight() / 1.3f), view.getMeasuredHeight());
        // The size change asks for another pass, which must leave the divided size as it is.
        plain.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        for (TextView v : new TextView[]{plain, view}) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        assertEquals(20f, view.getTextSize(), 0.01f);
        // Once the plain view is also at 20 px, both heights match, which shows the second pass
        // did not divide again.
        assertEquals(plain.getMeasuredHeight(), view.getMeasuredHeight());
    }

    /**
     * With the paused main looper, time moves only through idleFor, so the 100 ms delay can be
     * tested to the millisecond.
     */
    @Test
    public void backgroundTasksRunOnMainThreadAfterDelay() {
        boolean[] ran = new boolean[1];
        BackgroundTasks.getInstance().postDelayed(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper(), 100);
        // At 99 ms the task must not have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(ran[0]);
        // One more millisecond reaches 100 ms, and the task runs on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ran[0]);
    }

    /** DpUtil reads the density once, so this runs in a sandbox of its own. */
    @Test
    @Config(qualifiers = "hdpi", instrumentedPackages = "com.tormeria.beauty.utils")
    public void dpRoundsToNearestPixel() {
        // hdpi density is 1.5, so 3 dp gives 4.5 px, which rounds to 5; truncating would give 4.
        assertEquals(5, DpUtil.dp2px(3));
    }
}
