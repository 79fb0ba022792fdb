/*
 * Checks the generated data-binding mapper against every layout in R.layout. Each layout the
 * mapper knows by its "layout/<name>_0" tag must inflate with that tag and bind to a binding class
 * named after it. A wrong tag or no tag must be refused. The loop counts the matched layouts and
 * expects 29. It then checks a layout without a binding, the name of BR id 0 and the single
 * dependency mapper.
 */
package atpl.cc.collegeonestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void eachLayoutGivesItsBindingAndBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layouts = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            String tag = "layout/" + field.getName() + "_0";
            // Layouts the mapper doesn't map to this id under this tag are skipped. item_file,
            // checked after the loop, is one of them: its tag maps to 0.
            if (mapper.getLayoutId(tag) != id) {
                continue;
            }
            layouts++;
            View root = LayoutInflater.from(context).inflate(id, null);
            assertEquals(tag, root.getTag());
            ViewDataBinding binding = DataBindingUtil.bind(root);
            // Example: for a field activity_main the expected suffix is "databinding.activity
            // main". The class name ActivityMainBindingImpl loses "BindingImpl", gets a space at
            // each lower-to-upper change and is lowercased, so it ends in "databinding.activity
            // main".
            String expected = "databinding." + field.getName().replace("_", " ");
            String actual = binding.getClass().getName().replace("BindingImpl", "").replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase();
            assertTrue(actual + " for " + expected, actual.endsWith(expected));
            assertEquals(root, binding.getRoot());
            assertEquals(binding, DataBindingUtil.getBinding(root));

            // A second, unbound inflation lets the tag be changed without touching the bound root.
            // A foreign tag and a missing tag must each make getDataBinder throw.
            View wrong = LayoutInflater.from(context).inflate(id, null);
            wrong.setTag("layout/other_0");
            assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, id));
            wrong.setTag(null);
            assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, wrong, id));
        }
        assertEquals(29, layouts);
        View plain = LayoutInflater.from(context).inflate(com.college.one.cbs.R.layout.item_file, null);
        assertNull(mapper.getDataBinder(null, plain, com.college.one.cbs.R.layout.item_file));
        assertEquals(0, mapper.getLayoutId("layout/item_file_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals(1, mapper.collectDependencies().size());
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
