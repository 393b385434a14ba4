/*
 * Looks up the single model loader that the app's Glide setup registers for ServingUrl. It reads
 * the URL that loader would fetch for a square target of the given pixel width. At xxhdpi the
 * width is converted to dp before the serving host's size suffix is added, and URLs on other hosts
 * come back unchanged.
 */
package jp.priviro.teller.data.glide;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ServingUrlLoaderTest {

    /**
     * Runs before each test. Glide.tearDown drops the singleton, so the Glide.get call in urlFor
     * builds a fresh registry for the current application.
     */
    @Before
    public void tearDown() {
        Glide.tearDown();
    }

    private static String urlFor(String raw, int widthPx) {
        ServingUrl model = new ServingUrl(Uri.parse(raw));
        // The loaders the app's Glide setup registered for ServingUrl.
        List<ModelLoader<ServingUrl, ?>> loaders =
                Glide.get(RuntimeEnvironment.getApplication()).getRegistry().getModelLoaders(model);
        // Exactly one loader must match, so the URL below cannot come from some other
        // registration.
        assertEquals(1, loaders.size());
        ModelLoader.LoadData<?> data = loaders.get(0).buildLoadData(model, widthPx, widthPx, new Options());
        // The source key must be a GlideUrl. toStringUrl gives the text of the URL that would be
        // requested.
        return ((GlideUrl) data.sourceKey).toStringUrl();
    }

    @Test
    public void sizesGoogleUserContentByViewWidthAndLeavesOtherHostsAlone() {
        // xxhdpi: 480 px is 160 dp, which asks the serving host for 320 px.
        assertEquals("https://lh3.googleusercontent.com/abc=s320",
                urlFor("https://lh3.googleusercontent.com/abc", 480));
        assertEquals("https://images.example.com/abc.png",
                urlFor("https://images.example.com/abc.png", 480));
    }
}
