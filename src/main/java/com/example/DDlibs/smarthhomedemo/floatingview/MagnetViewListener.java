/*
 * Callbacks that receive the affected FloatingMagnetView on removal or click.
 */
package com.example.DDlibs.smarthhomedemo.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
