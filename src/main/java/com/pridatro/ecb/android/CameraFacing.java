/*
 * Camera directions whose ordinals, BACK 0 and FRONT 1, are compared with
 * MainActivity.cameraIndex.
 */
package com.pridatro.ecb.android;

enum CameraFacing {
    BACK, FRONT
}
