// Stand-in for react-native-fs's RNFSPackage (an npm package only; no Maven artifact). The panel's
// JavaScript, which would call its file module, does not run here, so it adds nothing.
package com.rnfs;

import com.ralsadex.libreact.packages.NoModulesPackage;

public class RNFSPackage extends NoModulesPackage {
}
