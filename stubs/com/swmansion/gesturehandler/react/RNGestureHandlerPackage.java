// Stand-in for react-native-gesture-handler's RNGestureHandlerPackage (an npm package only; no Maven
// artifact). The panel's JavaScript, which would use its gesture module, does not run here, so the
// package adds no native modules or view managers of its own.
package com.swmansion.gesturehandler.react;

import com.ralsadex.libreact.packages.NoModulesPackage;

public class RNGestureHandlerPackage extends NoModulesPackage {
}
