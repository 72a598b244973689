/*
 * Checks against the reset local backend that generating an image spends the user's diamond
 * balance and that a later request without diamonds is refused.
 */
package app.ai.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageApiTest {

    @Test
    public void generationSpendsADiamondAndIsRefusedWithoutOne() throws Exception {
        Backend.reset();
        Backend.set("diamonds/u1", 100L);

        // Seeded with 100, one successful generation leaves 0, returns decodable image bytes and
        // stores one image for the user.
        ImageResponse made = ImageApi.generateImage("u1", null, null, "token", "a cat on a hat", 0, 0, 0, null);
        assertEquals(200, made.statusCode);
        assertEquals(0, made.diamondCount);
        assertNotNull(BitmapFactory.decodeByteArray(made.imageBytes, 0, made.imageBytes.length));
        assertEquals(1, ImageApi.listImages("u1").length);

        // The refusal is a 402 with no image, and the balance stays 0.
        ImageResponse refused = ImageApi.generateImage("u1", null, null, "token", "a dog", 0, 0, 0, null);
        assertEquals(402, refused.statusCode);
        assertNull(refused.imageBytes);
        assertEquals(0, ImageApi.fetchDiamondCount("u1", "token"));
    }
}
