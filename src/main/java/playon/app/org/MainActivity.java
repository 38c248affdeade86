/*
 * Runs the home screen. It loads a banner ad, reads the user type from preferences and builds the
 * layout for it. The "User" type gets a bottom navigation bar, a match fragment first and a banner
 * carousel, while other types get a channels fragment, a fallback image and no navigation bar. An
 * external ad dialog appears when an image URL is stored. Fragments are switched by showing and
 * hiding them in showFragment, and NavigationItemListener holds the five fragment instances. Each
 * resume checks for a restricted installed app.
 */
package playon.app.org;

import android.app.Dialog;
import android.content.pm.PackageItemInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.SliderAnimations;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.CarouselAdapter;
import app.channel.ClickHandler;
import app.channel.DialogHost;
import app.channel.NavigationItemListener;
import app.channel.ViewClickListener;
import app.fragments.ChannelsFragment;
import app.fragments.HighlightFragment;
import app.fragments.HoofItemsFragment;
import app.fragments.SocoFragment;
import app.fragments.SocoListFragment;
import app.fragments.YyzbListFragment;
import app.media.LinkPair;
import app.network.RestrictedAppChecker;

import app.prefs.PrefsHelper;

public class MainActivity extends AppCompatActivity {


    public BottomNavigationView bottomNavigation;
    public PrefsHelper prefsHelper;
    public AdView adView;
    /**
     * The external ad image and link come from the "externalADImage" and "externalADLink"
     * preferences.
     */
    public String userType, bannerImageUrl, externalAdImage, externalAdLink;
    public SliderView bannerSlider;
    public final ArrayList<LinkPair> bannerItems = new ArrayList<>();
    public CarouselAdapter bannerAdapter;
    public ImageView fallbackImage;
    public int backPressCount = 0;
    public long lastBackPressTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware acceleration is requested on the window before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adViewBanIn);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        prefsHelper = new PrefsHelper(this);
        userType = prefsHelper.getUserType();
        prefsHelper.preferences.getString("ad_changer", "");

        externalAdImage = prefsHelper.preferences.getString("externalADImage", "");
        externalAdLink = prefsHelper.preferences.getString("externalADLink", "");

        bannerSlider = findViewById(R.id.imageSlider);
        bannerAdapter = new CarouselAdapter(this, bannerItems,1);
        bannerSlider.setAutoCycleDirection(0);
        bannerSlider.setSliderAdapter(bannerAdapter);
        bannerSlider.setScrollTimeInSec(5); //set scroll delay in seconds :
        bannerSlider.setAutoCycle(true);
        bannerSlider.startAutoCycle();
        bannerSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);

        fallbackImage = findViewById(R.id.fallback_imageview);

        // Only "User" sees the carousel, and every other type sees the fallback image instead.
        if (userType.equals("User")) {
            fallbackImage.setVisibility(View.GONE);
            bannerSlider.setVisibility(View.VISIBLE);
        } else {
            fallbackImage.setVisibility(View.VISIBLE);
            bannerSlider.setVisibility(View.GONE);
        }

        ImageView refresh = findViewById(R.id.refresh_soco);
        refresh.setOnClickListener(new ViewClickListener(this, 0));
        ImageView privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new ViewClickListener(this, 2));

        bottomNavigation = findViewById(R.id.bottom_navigation);
        Menu navMenu = bottomNavigation.getMenu();

        // The five fragments are created once per onCreate and handed to the navigation listener,
        // which keeps these same instances for later switches.
        SocoFragment matchfragment = new SocoFragment();
        SocoListFragment socoListFragment = new SocoListFragment();
        YyzbListFragment yyzbListFragment = new YyzbListFragment();
        HighlightFragment matchHighlightFragment = new HighlightFragment();
        HoofItemsFragment footlistFragment = new HoofItemsFragment();

        if (userType.equals("User")) {
            showFragment(matchfragment, "MATCH_FRAGMENT");
        } else {
            // Non-"User" types hide the navigation bar and also lose the tv, iptv and hoof menu
            // items below.
            bottomNavigation.setVisibility(View.GONE);
            showFragment(new ChannelsFragment(),"CHANNEL_FRAGMENT");

        }
        if (!userType.equals("User")) {
            navMenu.removeItem(R.id.tv);
            navMenu.removeItem(R.id.iptv);
            navMenu.removeItem(R.id.hoof);
        }
        bottomNavigation.setOnItemSelectedListener(new NavigationItemListener(this, matchfragment, socoListFragment, yyzbListFragment, matchHighlightFragment, footlistFragment));

        // Turns a null preference read into "" so the length check below cannot throw.
        if (externalAdImage == null) {
            externalAdImage = "";
        }
        if (externalAdLink == null) {
            externalAdLink = "";
        }
        // The dialog appears only when the image URL is longer than one character. It is not
        // cancelable, so a back press or outside tap doesn't dismiss it, and its own close button
        // handles that.
        if (externalAdImage.length()>1) {
            final Dialog linkDialog = new Dialog(this, R.style.TransparentDialog);
            linkDialog.setCancelable(false);
            linkDialog.setContentView(R.layout.link_dialog_layout);
            final ImageView externalImage = linkDialog.findViewById(R.id.linkAdImage);
            final ImageView adCloseButton = linkDialog.findViewById(R.id.adCloseButton);

            // Glide shows the splash drawable while the remote image loads.
            Glide.with(this)
                    .load(externalAdImage)
                    .placeholder(R.drawable.splash)
                    .into(externalImage);

            externalImage.setOnClickListener(new ViewClickListener(this, 1));
            adCloseButton.setOnClickListener(new ClickHandler(linkDialog, 0));

            linkDialog.show();
        }

        // Same pattern as the detail screen: only entries with a non-empty banner320 are added,
        // and the slider is hidden when none remain. A preference never stored reads as no
        // banners; a malformed one lands in the catch.
        try {
            // A preference never stored reads as "[]", so the slider is hidden. A malformed value
            // throws JSONException and keeps the visibility set earlier.
            JSONArray jsonArray = new JSONArray(prefsHelper.preferences.getString("smallBanner", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!jsonObject.getString("banner320").isEmpty()) {
                    bannerImageUrl = jsonObject.getString("banner320");
                    final String linkURL = jsonObject.getString("banner320_link");
                    bannerItems.add(new LinkPair(bannerImageUrl, linkURL));
                }
            }
            bannerAdapter.notifyDataSetChanged();
            if (bannerItems.isEmpty()) {
                bannerSlider.setVisibility(View.GONE);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        fallbackImage.setOnClickListener(new DialogHost(this));
    }

    /**
     * Shows the fragment already tagged with the tag, or adds the given instance when none exists,
     * then hides every other fragment. A fragment added in this same transaction is not yet in
     * getFragments, so it is not hidden. Fragments are never removed, so each one keeps its state
     * between switches, and commit applies the change asynchronously.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        if (existingFragment != null) {
            fragmentTransaction.show(existingFragment);
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f != existingFragment) {
                fragmentTransaction.hide(f);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    /**
     * The check runs on every resume, before super.onResume, so the restricted-app dialog comes
     * back each time the app returns to the foreground while that app is still found.
     */
    @Override
    public void onResume() {
        final RestrictedAppChecker restrictedAppChecker = new RestrictedAppChecker(this);
        final PackageItemInfo restrictedPackage = restrictedAppChecker.findRestrictedApp();
        if (restrictedPackage != null) {
            final String restrictedAppLabel = restrictedPackage.loadLabel(getPackageManager()).toString();
            RestrictedAppChecker.showRestrictedDialog(this, "Please first uninstall the app mentioned below. If that app is present, you will not be able to use the PlayOn app.!\n" + "\" " + restrictedAppLabel + " \"");
        }
        super.onResume();
    }

}
