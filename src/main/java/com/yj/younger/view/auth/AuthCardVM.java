/*
 * Uses UploadPictureVM unchanged, for AuthCardAct's photo uploads.
 */
package com.yj.younger.view.auth;

import com.yj.younger.view.stationed.UploadPictureVM;

public class AuthCardVM extends UploadPictureVM {
}
