// Stand-in for the Lifesea health-record SDK (com.lifesea.excalibur, not served): plain, the base of its screens.
package com.lifesea.excalibur.basis.activity;

import android.app.Activity;

public class BasisActivity extends Activity {
}
