/*
 * Checks under Robolectric how CodaVibrationClass drives the vibrator. Calls that give only a
 * duration are observed through the shadow of the application's real vibrator. Typed calls go
 * through a mock vibrator that a wrapped context hands out, so the exact VibrationEffect passed
 * can be verified. The tests expect type 0 to play a one-shot at default amplitude, types 1 to 4
 * to play predefined effects and any other type to play nothing. They also expect a low API level
 * or a device without a vibrator to suppress vibration.
 */
package com.melvelor.codavibrationlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CodaVibrationClassTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's own vibrator, which nothingVibratesWithoutAVibrator switches
     * off.
     */
    private final ShadowVibrator shadowVibrator = shadowOf(context.getSystemService(Vibrator.class));
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with a fresh
     * mock and zero recorded calls.
     */
    private final Vibrator vibrator = mock(Vibrator.class);

    /** A context that hands out a mock vibrator, so the effect that reached it can be compared. */
    private CodaVibrationClass pluginWithMockVibrator() {
        // A Mockito mock answers false by default, and the no-vibrator test shows that would
        // suppress every effect.
        when(vibrator.hasVibrator()).thenReturn(true);
        return new CodaVibrationClass(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                // Only the vibrator service name is redirected to the mock, and every other lookup
                // falls through to the real context.
                return Context.VIBRATOR_SERVICE.equals(name) ? vibrator : super.getSystemService(name);
            }
        });
    }

    @Test
    public void vibratesForTheGivenDuration() {
        new CodaVibrationClass(context).VibrateDevice(500);
        assertTrue(shadowVibrator.isVibrating());
        assertEquals(500, shadowVibrator.getMilliseconds());
    }

    @Test
    public void eachTypePlaysItsOwnEffectAndAnUnknownTypeNone() {
        CodaVibrationClass plugin = pluginWithMockVibrator();
        plugin.VibrateDevice(300, 0);
        // Mockito matches the argument by equality, so a newly built one-shot with the same
        // duration and amplitude counts as the same effect.
        verify(vibrator).vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        // Type n maps to effects[n - 1], so for example type 2 expects EFFECT_DOUBLE_CLICK.
        int[] effects = {VibrationEffect.EFFECT_CLICK, VibrationEffect.EFFECT_DOUBLE_CLICK,
                VibrationEffect.EFFECT_HEAVY_CLICK, VibrationEffect.EFFECT_TICK};
        for (int type = 1; type <= 4; type++) {
            plugin.VibrateDevice(300, type);
            verify(vibrator).vibrate(VibrationEffect.createPredefined(effects[type - 1]));
        }
        plugin.VibrateDevice(300, 7);
        // Five effects in all: one for type 0 and four for types 1 to 4, so type 7 must add none.
        verify(vibrator, times(5)).vibrate(any(VibrationEffect.class));
    }

    @Test
    public void typesWaitForTheirApiLevel() {
        CodaVibrationClass plugin = pluginWithMockVibrator();
        // At P (API 28), none of types 1 to 4 may play, but type 0 still may.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        for (int type = 1; type <= 4; type++) {
            plugin.VibrateDevice(300, type);
        }
        plugin.VibrateDevice(300, 0);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        plugin.VibrateDevice(300, 0);
        verify(vibrator).vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        // Exactly one effect overall, which is the type 0 one-shot at P, so the later call at
        // N_MR1 (API 25) must pass no VibrationEffect.
        verify(vibrator, times(1)).vibrate(any(VibrationEffect.class));
    }

    @Test
    public void nothingVibratesWithoutAVibrator() {
        shadowVibrator.setHasVibrator(false);
        CodaVibrationClass plugin = new CodaVibrationClass(context);
        plugin.VibrateDevice(500);
        for (int type = 0; type <= 4; type++) {
            plugin.VibrateDevice(500, type);
        }
        // Covers the duration-only overload and types 0 to 4 of the typed one.
        assertFalse(shadowVibrator.isVibrating());
    }
}
