// Stand-in for the React Native plugin react-native-svg (an npm package only, carried by the project under its own
// package; its source is not in the tree). The panel's JavaScript, which would use it, does not run
// here, so the package adds no native modules or view managers.
package com.ralsadex.libreact.packages.svg;

import com.ralsadex.libreact.packages.NoModulesPackage;

public class SvgPackage extends NoModulesPackage {
}
