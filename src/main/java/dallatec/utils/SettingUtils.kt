/*
 * Float levels for enabled (1.0) and disabled (0.4) UI states.
 */
package dallatec.utils

const val UI_ENABLE = 1.0f
const val UI_DISABLE = 0.4f
