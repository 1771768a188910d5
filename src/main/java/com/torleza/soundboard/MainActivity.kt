/*
 * Runs the soundboard's main screen: a three-column grid of sound icons inside a navigation
 * drawer, bound to SoundPlayerService for playback, with banner and interstitial ads that premium
 * users skip. onCreate first calls initializeAdLibs, which runs the framework super.onCreate, sets
 * the layout, schedules ad setup and binds the service. The connection callbacks then set
 * soundService and serviceBound, which the focus, window and destroy handlers read. Premium flags,
 * timer values and the launch counter live in the default SharedPreferences; they are read in
 * onCreate and written back in onDestroy and savePremiumStatus. Losing audio focus pauses the
 * service's player, and regaining it resumes playback only if that pause came from the focus loss.
 */
package com.torleza.soundboard

import app.request.LoadRequest

import app.listeners.ActionClickListener

import app.listeners.SoundClickListener

import timer.TimerSetListener
import app.callbacks.CustomerInfoHandler
import app.callbacks.SyncPurchasesHandler

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.GridView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.revenuecat.purchases.Purchases

import app.ads.RemoteSettings
import app.ads.ScaleHolder

import app.ui.AdSetupTask
import app.ui.IconGridAdapter

import core.PurchaseManager

import sound.SoundList

import timer.SleepTimer
import timer.TimerDialog
import timer.TimerHelper

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, OnAudioFocusChangeListener {
    var soundService: SoundPlayerService? = null
    var adView: AdView? = null
    var adRequest: LoadRequest? = null
    var soundList: SoundList? = null
    var gridView: GridView? = null
    @JvmField
    var itemWidth: Int = 0
    @JvmField
    var itemSpacing: Int = 0
    var soundAdapter: IconGridAdapter? = null
    var timerHour: Int = 0
    var timerMinute: Int = 0
    var sleepTimer: SleepTimer? = null
    var timerDialog: TimerDialog? = null
    var audioManager: AudioManager? = null
    lateinit var prefs: SharedPreferences
    var purchaseManager: PurchaseManager? = null

    /**
     * The wiring below is done by the shown code, so the connection callbacks can run only after
     * initializeAdLibs has called bindService.
     */
    var initialized = false
    var serviceBound = false
    /**
     * This no-argument Handler attaches to the looper of the thread that builds the activity. It
     * runs the delayed ad setup.
     */
    val handler = Handler()
    val helper = TimerHelper()

    val serviceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                className: ComponentName,
                service: IBinder
            ) {
                Log.d("ACMEAPPS_MAIN", "in onServiceConnected")
                // This cast assumes the service returns a LocalBinder from onBind. Any other
                // binder type throws ClassCastException here.
                val binder = service as LocalBinder
                soundService = binder.getService()
                serviceBound = true
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                Log.d("ACMEAPPS_MAIN", "in onServiceDisconnected")
                // Only the flag is cleared; soundService keeps its old reference.
                // onWindowFocusChanged and onDestroy check serviceBound, but onAudioFocusChange
                // checks only that soundService is non-null.
                serviceBound = false
            }
        }

    var isPremiumForever = false
    var isPremiumSubscription = false

    /**
     * Stays 1 until onCreate reads LAUNCH_NUMBER. onDestroy stores it plus one, so only a first
     * run sees 1.
     */
    var launchCount = 1

    /**
     * Used both as the grid's column count and as the divisor for icon sizing.
     */
    val columnCount = 3

    @JvmField
    var selectedPosition = -1
    var pendingPosition = 0

    @JvmField
    val logTag = "ACMEAPPS"

    /**
     * True only while playback is paused because focus was lost. It stops a focus gain from
     * restarting a sound the user paused.
     */
    var pausedByFocus = false

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before initializeAdLibs calls super.onCreate and setContentView, so the
        // inflated layout uses it. findViewById below works only after that layout exists.
        setTheme(R.style.AppTheme)
        initializeAdLibs(savedInstanceState)
        val toolbar: Toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
        isPremiumForever = prefs.getBoolean("premiumForever", false)
        isPremiumSubscription = prefs.getBoolean("premiumSubscription", false)
        // Defaults are a 0 h 20 min timer and launch number 1 when nothing has been saved.
        timerMinute = prefs.getInt("TIMER_MINUTE", 20)
        timerHour = prefs.getInt("TIMER_HOUR", 0)
        launchCount = prefs.getInt("LAUNCH_NUMBER", 1)

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(ActionClickListener(2, this))

        // Purchases are synced only on the first launch; customer info is fetched on every create.
        if (launchCount == 1) {
            Log.d("ACMEAPPS_REV", "ContentActivity First launch: make sync purchases ")
            Purchases.sharedInstance.syncPurchases(SyncPurchasesHandler(this, 0))
        }
        Purchases.sharedInstance.getCustomerInfo(CustomerInfoHandler(this, 0))

        // Получение менеджера аудио
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Запрос аудиофокуса
        audioManager!!.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        val drawer: DrawerLayout = findViewById(R.id.drawer_layout) as DrawerLayout
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        val host: NavigationView = findViewById(R.id.nav_view) as NavigationView
        host.setNavigationItemSelectedListener(this)
        val styledAttributes: TypedArray = this.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.actionBarSize))
        // If the attribute is missing the result is -1, and -1 / 2 gives 0 in integer division, so
        // the grid gets no vertical padding. A height of 168 px gives 84 px at the top and bottom.
        val toolBarHeight: Int = styledAttributes.getDimensionPixelSize(0, -1)
        styledAttributes.recycle()
        val toolBarHalfHeight = toolBarHeight / 2
        Log.d(logTag, "getToolBarHeight height=" + toolBarHeight.toString())

        val metrics: DisplayMetrics = DisplayMetrics()
        getWindowManager().getDefaultDisplay()
            .getMetrics(metrics)
        val widthPixels: Int = metrics.widthPixels
        Log.d(logTag, "widthPixels X heightPixels : " + widthPixels + "X" + metrics.heightPixels)

        // The integer division runs before scaling. For a width of 1080 px the column is 360, so
        // the icon is 288 px and the spacing 18 px. For 1000 px the column is 333, giving 266 px
        // and 16 px.
        val width: Int = ((widthPixels / columnCount).toDouble() * 0.8).toInt()
        itemWidth = width
        val spacing: Int = ((widthPixels / columnCount).toDouble() * 0.05).toInt()
        itemSpacing = spacing

        soundAdapter = IconGridAdapter(this)
        gridView = findViewById<GridView?>(R.id.listView)
        gridView!!.setAdapter(soundAdapter)
        gridView!!.setOnItemClickListener(itemClickListener)
        gridView!!.setNumColumns(columnCount)

        gridView!!.setPadding(0, toolBarHalfHeight, 0, toolBarHalfHeight)   // left, top, right, bottom

        //<editor-fold desc="Убираем лишние пункты из шторки">
        val myMenu: Menu = (findViewById<NavigationView>(R.id.nav_view)).getMenu()
        // isPremium reads the fields loaded just above, so an upgrade saved earlier hides the
        // premium entry at startup.
        if (isPremium()) {
            myMenu.findItem(R.id.nav_premium).setVisible(false)
        }
        // Any build whose currentVersion string is not "google" also loses the more-projects
        // section and the telegram entry.
        if (getString(R.string.currentVersion) != "google") {
            myMenu.findItem(R.id.menu_section_project_more).setVisible(false)
            myMenu.findItem(R.id.nav_premium).setVisible(false)
            myMenu.findItem(R.id.nav_telegram).setVisible(false)
        }
        //</editor-fold>
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Loss codes are zero or negative and gain codes positive, so this splits loss from gain.
        if (focusChange <= 0) {
            // Потеря аудиофокуса
            if (soundService != null && soundService!!.isPlaying() && !pausedByFocus) {
                Log.d("ACMEAPPS_MAIN", "onAudioFocusChange LOSS -> PAUSE")
                pausedByFocus = true
                // pause playback and refresh the service notification
                val service = soundService!!
                val player = service.mediaPlayer
                if (player != null) {
                    player.pause()
                    // On loss the notification is reposted even when the player is null, while the
                    // gain branch below reposts only after a successful start.
                    service.setPlaybackState(2)
                }
                (service.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(1, service.buildNotification())
            }
        } else {
            // Возврат аудиофокуса
            if (soundService != null && !soundService!!.isPlaying() && pausedByFocus) {
                Log.d("ACMEAPPS_MAIN", "onAudioFocusChange GAIN -> PLAY")
                pausedByFocus = false
                // resume the paused sound and refresh the service notification
                val service = soundService!!
                val player = service.mediaPlayer
                if (player != null) {
                    player.start()
                    service.setPlaybackState(1)
                    (service.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(1, service.buildNotification())
                }
            }
        }
    }

    /**
     * The value must be non-null, because the !! throws otherwise. The banner is hidden only when
     * the value differs from the stored one and isPremium() is already true. isPremium() reads the
     * in-memory flags, which this method does not change. The new value is stored in every case.
     */
    fun savePremiumStatus(key: String, value: Boolean?) {
        Log.d("ACMEAPPS_MAIN", "savePremiumStatus")
        if (value!! != prefs.getBoolean(key, false)) {
            if (isPremium()) {
                if (adView != null) {
                    adView!!.setVisibility(View.GONE)
                }
            }
        }
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * DebugMode goes through ScaleHolder.isTrue, so a debug build can count as premium without any
     * purchase.
     */
    fun isPremium(): Boolean =
        isPremiumForever || isPremiumSubscription || ScaleHolder.isTrue(getString(R.string.DebugMode))

    @Deprecated("Deprecated in Java")
    override fun onCreateDialog(id: Int): Dialog? {
        // Only id 0, the sleep timer, is handled; any other id returns null. The framework keeps
        // the first dialog built for an id, so later showDialog(0) calls reuse it and its starting
        // hour and minute.
        when (id) {
            0 -> {
                val hour: Int = timerHour
                val minute: Int = timerMinute

                timerDialog = TimerDialog(this,
                 timerCallback, hour, minute,
                 true)
                // The dialog itself handles OK, while cancel goes to cancelListener.
                timerDialog!!.setButton(DialogInterface.BUTTON_POSITIVE,
                 getString(android.R.string.ok),
                 timerDialog)
                timerDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE,
                 getString(android.R.string.cancel),
                 cancelListener)
                timerDialog!!.setCanceledOnTouchOutside(true)

                return timerDialog
            }
        }
        return null
    }

    // ------ ACTION BAR ------
    // <editor-fold desc="ACTION BAR">
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onDestroy() {
        // releaseResources destroys the banner and also calls the framework onDestroy, so no
        // separate super call follows here.
        releaseResources()
        if (serviceBound) {
            soundService!!.release()
            serviceBound = false
        }
        // bindService ran in onCreate, so the connection is released even when the service never
        // connected or has disconnected.
        unbindService(serviceConnection)
        audioManager!!.abandonAudioFocus(this)

        // The counter and the current timer values are saved so the next onCreate restores them.
        launchCount++
        prefs.edit()
            .putInt("LAUNCH_NUMBER", launchCount)
            .putInt("TIMER_MINUTE", timerMinute)
            .putInt("TIMER_HOUR", timerHour)
            .apply()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.id.nav_set_timer -> {
                showDialog(0)
                true
            }

            // The item is consumed with no action of its own.
            R.id.nav_sound_list -> {
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        //Запрашиваем баннер либо убираем, если пользователь уже купил премиум
        if (adView != null && !isPremium()) {
            adView!!.loadAd(adRequest)
        }
        if (isPremium()) {
            if (adView != null) {
                adView!!.setVisibility(View.GONE)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && serviceBound) {
            // Only a sound that is still playing updates the highlight. Otherwise the previously
            // selected position stays.
            if (soundService!!.isPlaying()) {
                selectedPosition = soundService!!.positionInList
                Log.d(logTag, "onWindowFocusChanged positionInList=" + selectedPosition)
                // getChildAt counts only the rows now laid out, so it returns null for an unseen
                // position and the tint is skipped.
                gridView!!.getChildAt(selectedPosition)?.setBackgroundColor(-0x7700FF01)
                soundAdapter!!.notifyDataSetChanged()
                gridView!!.setAdapter(soundAdapter)
            }
            // The range check keeps the default -1, or a stale index, from indexing past the
            // sound_list array.
            if (selectedPosition >= 0 && selectedPosition < resources.getStringArray(R.array.sound_list)!!.size) {
                title =
                    resources.getStringArray(R.array.sound_list)[selectedPosition]
            }
        }
    }

    override fun onBackPressed() {
        Log.d(logTag, "onBackPressed")

        val drawer: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            // purchaseManager must already be set here, or the !! throws. The interstitial gets
            // the remote "iskip" value, which defaults to 0.0.
            if (!isPremium()) {
                if (!purchaseManager!!.interstitialProvider
                     .get().show(
                      this,
                      null,
                      RemoteSettings.getDouble("iskip",
                       0.0),
                      null
                     )
                    ) {
                    // When show() returns false the back press goes through at once; when it
                    // returns true the back press still runs, just after it.
                    super.onBackPressed()
                    return
                }
            }
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawer: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Every drawer item only closes the drawer and counts as handled.
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    // </editor-fold>

    val itemClickListener: OnItemClickListener = SoundClickListener(1, this)

    fun initializeAdLibs(savedInstanceState: Bundle?) {
        // This is the activity's real super.onCreate call, so it must stay the first step of
        // onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)     //Инициализируем элементы

        Log.d("ACMEAPPS_ADS", "inside initializeAdLibs")
        //Запускаем рекламу
        handler.postDelayed(
         AdSetupTask(
          17,
          this
         ),
         500
        )

        // biding to the service
        val intent = Intent(this, SoundPlayerService::class.java)
        // With BIND_AUTO_CREATE the bind also creates the service if it is not running;
        // onServiceConnected runs later.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    fun releaseResources() {
        if (adView != null) {
            adView!!.destroy()
        }
        // This is the framework onDestroy call for the activity, made once here from onDestroy.
        super.onDestroy()
    }

    val cancelListener: DialogInterface.OnClickListener =
        ActionClickListener(3, this)

    val timerCallback =
        TimerSetListener(this)

    companion object {
        const val MODE_NONE = 0
        const val FLAG_NONE = 0

        @JvmStatic
        fun padTwoDigits(n: Int): String {
            // For 7 the result is "07", and for 12 it is "12"; values 10 and above are returned
            // unchanged.
            if (n >= 10) {
                return n.toString()
            }

            return "0" + n
        }
    }
}
