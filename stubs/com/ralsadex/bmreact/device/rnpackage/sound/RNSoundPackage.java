// Stand-in for the React Native plugin react-native-sound (an npm package only, carried by the
// project under its own package; its source is not in the tree). The panel's JavaScript, which would
// play sounds through it, does not run here, so the package adds nothing.
package com.ralsadex.bmreact.device.rnpackage.sound;

import com.ralsadex.libreact.packages.NoModulesPackage;

public class RNSoundPackage extends NoModulesPackage {
}
