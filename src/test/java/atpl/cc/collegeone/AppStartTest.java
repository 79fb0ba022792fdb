/*
 * Starts the app the way a launcher would, by asking the package manager for the package's launch
 * intent, and checks that it opens the login screen with both input fields, the sign-in button and
 * the forgot-password link. It then draws the whole window into a bitmap and writes it as a PNG.
 * The write needs a target directory under the working directory.
 */
package atpl.cc.collegeone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.college.one.cbs.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import atpl.cc.collegeone.activities.parentactivities.LoginActivity;

/**
 * Starts the app as its host does, with the stand-in server up: the manifest's launcher activity.
 * Leaves a picture of the first screen in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null intent means the manifest has no launcher activity; asserting here fails clearly
        // before getComponent would throw.
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LoginActivity.class, launcher);

        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and have a size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TextInputLayout email = activity.findViewById(R.id.textFieldEmail);
        TextInputLayout password = activity.findViewById(R.id.textFieldPass);
        assertNotNull(email.getEditText());
        assertNotNull(password.getEditText());
        assertEquals("Sign in", ((Button) activity.findViewById(R.id.signup_button)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.forgot_password_button)).isShown());

        View root = activity.getWindow().getDecorView();
        // Width and height come from that layout; a zero size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
