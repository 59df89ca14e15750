// Stand-in for PictureSelector's LocalMedia (not served): the app only holds lists of it.
package com.yalantis.ucrop.entity;

public class LocalMedia {
}
