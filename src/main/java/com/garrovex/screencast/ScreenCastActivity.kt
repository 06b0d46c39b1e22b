/*
 * Sends the user to the system's wireless display picker and also offers a share action, a help
 * screen behind an interstitial ad, and a small native ad. A Connect tap first checks that Wi-Fi
 * is on, showing an enable-Wi-Fi dialog if not. It then checks the Wi-Fi permissions and only
 * launches the picker once all are already granted. adManager is created in onCreate before any
 * listener that uses it can fire.
 */
package com.garrovex.screencast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.ads.InterstitialCallback
import app.ads.InterstitialManager

import screenmirroring.easycast.cluster.R

class ScreenCastActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate runs; the help listener calls it through a safe call, so a null
     * manager makes that tap do nothing.
     */
    var adManager: InterstitialManager? = null

    /**
     * Checks whether runtime permissions for Wi-Fi access have been granted
     * and requests all of them if any is missing.
     */
    private fun checkAndRequestWifiPermissions(): Boolean {
        // Returns true only when nothing had to be requested. Below API M it always returns true,
        // because permissions are granted at install time there.
        var allGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.CHANGE_WIFI_STATE,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE
                ),
                12
            )
            // The request is asynchronous, so false is returned at once and the Connect flow
            // stops; the user must tap again after granting.
            allGranted = false
        }
        return allGranted
    }

    /**
     * Returns true if Wi-Fi is currently enabled on the device.
     */
    private fun isWifiEnabled(ctx: Context): Boolean {
        // A missing Wi-Fi service throws instead of returning false, and the exception escapes the
        // calling click listener.
        val wm = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            ?: throw NullPointerException()
        return wm.isWifiEnabled
    }

    /**
     * Displays a custom dialog asking the user to enable Wi-Fi.
     */
    private fun showWifiDialog() {
        val dialog = Dialog(this)
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.wifi_dialog)
        // A dialog without a window throws here instead of skipping the background change.
        val window = dialog.window ?: throw NullPointerException()
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B9000000")))

        dialog.findViewById<Button>(R.id.btn_tunon)!!.setOnClickListener {
            // From API Q apps can no longer switch Wi-Fi on themselves, so the system Wi-Fi panel
            // is opened instead; older versions switch it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startActivity(Intent("android.settings.panel.action.WIFI"))
            } else {
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager.setWifiEnabled(true)
            }
            // The dialog closes whether or not Wi-Fi actually came on; nothing here checks the
            // result.
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener {
            dialog.dismiss()
        }

        // Showing a dialog for a finishing activity can fail with a window error, so it is skipped
        // then.
        if (!isFinishing) dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_cast)

        adManager = InterstitialManager(this)

        // Connect - handle ActivityNotFoundException
        val tv = findViewById<TextView>(R.id.btn_connect)
        // The button may be missing from the layout, and the safe call then leaves Connect without
        // a listener.
        tv?.setOnClickListener {
            if (isWifiEnabled(this)) {
                if (checkAndRequestWifiPermissions()) {
                    // Three picker intents are tried in order, each failure falling through to the
                    // next, and a toast is shown only when all three fail.
                    try {
                        startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        // The first catch handles only ActivityNotFoundException, while the later
                        // two catch any Exception.
                        try {
                            startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"))
                        } catch (ex: Exception) {
                            try {
                                startActivity(Intent("android.settings.CAST_SETTINGS"))
                            } catch (ex2: Exception) {
                                Toast.makeText(this@ScreenCastActivity, "Device not supported", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            } else {
                showWifiDialog()
            }
        }

        // Share
        findViewById<ImageView>(R.id.share)!!.setOnClickListener {
            // Any failure, such as no app handling ACTION_SEND, is swallowed, so the tap simply
            // does nothing.
            try {
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you to download and enjoy..!! \n https://play.google.com/store/apps/details?id=screenmirroring.easycast.cluster")
                shareIntent.setType("text/plain")
                startActivity(shareIntent)
            } catch (e: Exception) {
                // ignore
            }
        }

        // How to use button click listener
        val tvHowToUse = findViewById<TextView>(R.id.btn_howtouse)
        tvHowToUse?.setOnClickListener {
            // Both callbacks open the same screen, so help opens whether the ad was shown and
            // dismissed or could not be shown.
            adManager?.showInterstitial(object : InterstitialCallback {
                override fun onAdDismissed() {
                    startActivity(Intent(this@ScreenCastActivity, UseActivity::class.java))
                }
                override fun onAdUnavailable() {
                    startActivity(Intent(this@ScreenCastActivity, UseActivity::class.java))
                }
            })
        }

        val adBannerContainer = findViewById<RelativeLayout>(R.id.ad_container)
        // The native ad is loaded into the container found just above.
        app.ads.AdVisibility.loadSmallNativeAd(this, adBannerContainer)
    }
}
