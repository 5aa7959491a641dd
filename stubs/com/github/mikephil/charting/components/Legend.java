// Stand-in for MPAndroidChart's Legend: only its enabled flag is set, and it is never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
