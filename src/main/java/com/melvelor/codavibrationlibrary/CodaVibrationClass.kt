/*
 * Triggers the device's vibrator, either as a plain pulse or as a chosen effect. Both overloads
 * fetch the vibrator service again on each call and store it in the shared field. They do nothing
 * when the device has no vibrator. The typed overload turns a type code into an effect id, and
 * returns without vibrating when the code is unknown or the platform level is too low.
 */
package com.melvelor.codavibrationlibrary

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class CodaVibrationClass(var context: Context) {
    /**
     * Null until the first call, then overwritten by every call.
     */
    var vibration: Vibrator? = null
    /**
     * Uses the duration-only vibrate call with no platform-level check.
     */
    fun VibrateDevice(vibrationDuration: Long) {
        vibration =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibration!!.hasVibrator()) {
            vibration!!.vibrate(vibrationDuration)
        }
    }

    fun VibrateDevice(vibrationDuration: Long, vibrationType: Int) {
        // For type 0 this ends up holding an amplitude, not an effect id.
        var vibrationEffectIdentifier = 0
        vibration =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibration!!.hasVibrator()) {
            /* 0: One-shot at default amplitude
               1: Click
               2: Double click
               3: Heavy click
               4: Tick
             */
            if (vibrationType == 1) {
                vibrationEffectIdentifier =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect.EFFECT_CLICK
                    } else {
                        return
                    }
            } else if (vibrationType == 2) {
                vibrationEffectIdentifier =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect.EFFECT_DOUBLE_CLICK
                    } else {
                        return
                    }
            } else if (vibrationType == 3) {
                vibrationEffectIdentifier =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect.EFFECT_HEAVY_CLICK
                    } else {
                        return
                    }
            } else if (vibrationType == 4) {
                vibrationEffectIdentifier =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect.EFFECT_TICK
                    } else {
                        return
                    }
            } else if (vibrationType == 0) {
                // Type 0 only needs API level 26 (O), where one-shot effects with an amplitude
                // exist.
                vibrationEffectIdentifier =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibrationEffect.DEFAULT_AMPLITUDE
                    } else {
                        return
                    }
            } else {
                // Any other code, such as 7, returns without vibrating.
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Types 1-4 are predefined effect ids, not amplitudes
                var vibrationEffect = if (vibrationType == 0) {
                    // The duration is used only here, so type 2 plays a double click whatever
                    // vibrationDuration is.
                    VibrationEffect.createOneShot(
                        vibrationDuration,
                        vibrationEffectIdentifier
                    )
                } else {
                    VibrationEffect.createPredefined(vibrationEffectIdentifier)
                }
                vibration!!.vibrate(vibrationEffect)
            } else {
                return
            }
        }
    }
}
