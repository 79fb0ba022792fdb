/*
 * Student home screen: a three-column grid of feature tiles chosen by institution type, plus a
 * navigation drawer whose entries are explore pages fetched from the server followed by a sign-out
 * entry. onCreate builds the views and then starts independent requests. GPA types are saved to
 * shared preferences, explore pages fill the drawer when they arrive, a login call refreshes the
 * saved user and may show the debtor dialog, and a one-time Firebase read compares app versions.
 * Tile taps return through OnActionSelected and map to an activity by icon resource. Drawer taps
 * are matched by title against the pages held in apiExploreResponse, which getExploreData writes
 * and processAction reads.
 */
package atpl.cc.collegeone.activities.studentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.AttendaceActivity;
import atpl.cc.collegeone.activities.parentactivities.DetailLMS;
import atpl.cc.collegeone.activities.parentactivities.ExploreSectionActivity;
import atpl.cc.collegeone.activities.parentactivities.GradebookActivity;
import atpl.cc.collegeone.activities.parentactivities.InvoicesActivity;
import atpl.cc.collegeone.activities.parentactivities.LMSActivity;
import atpl.cc.collegeone.activities.parentactivities.PaymentCenterActivity;
import atpl.cc.collegeone.adapters.ActionsAdapter;
import atpl.cc.collegeone.dialogs.DebtorDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.restClasses.ApiExploreResponse;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GpaType;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.restClasses.PageExplore;
import atpl.cc.collegeone.restClasses.VersionModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;
import atpl.cc.collegeone.utils.SharedPref;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.college.one.cbs.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentDashBoardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
                                                                      ActionInterface {

    private DrawerLayout drawerLayout;
    private RecyclerView actionList;
    /**
     * Stays null until the explore request succeeds. processAction looks up pages in it.
     */
    private ApiExploreResponse apiExploreResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initUI, because findViewById returns null without it.
        setContentView(R.layout.common_dashboard_layout);
        initUI();
        getGPATypes();

        // Runs after initUI because it uses the drawerLayout that initUI found.
        setupToolBarDrawer();
        // Reads the school id from the saved user, so a user must already be saved when this
        // screen opens.
        getExploreData();
        setActions();
        renewToken();
        checkVersion();

    }

    private void setActions() {

        final ArrayList<CollegeAction> actions = new ArrayList<>();
        actionList = findViewById(R.id.list_actions);
        // University users get five tiles and college users three, without invoices or payment
        // center. Any other type logs out, although the grid below is still set up with an empty
        // list.
        if (getInstitutionType() == UNIVERSYTY) {
            actions.add(
                new CollegeAction(getString(R.string.invoices), R.drawable.invoicwe));
            actions.add(new CollegeAction(getString(R.string.payment_center), R.drawable.payment));
            actions.add(new CollegeAction(getString(R.string.gradebook), R.drawable.squestions));
            actions.add(new CollegeAction(getString(R.string.attendance), R.drawable.tbooks));
            actions.add(
                new CollegeAction(getString(R.string.lms), R.drawable.rocket));

        } else if (getInstitutionType() == COLLEGE) {
            actions.add(new CollegeAction(getString(R.string.gradebook), R.drawable.squestions));
            actions.add(new CollegeAction(getString(R.string.attendance), R.drawable.tbooks));
            actions.add(new CollegeAction(getString(R.string.lms), R.drawable.rocket));
        } else {
            logOut();
        }

        // With three columns, five university tiles form two rows (3 + 2) and three college tiles
        // form one row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL,
            false);
        actionList.setItemAnimator(new DefaultItemAnimator());
        actionList.setLayoutManager(manager);

        // Passing this as the callback routes tile selections back to OnActionSelected.
        final ActionsAdapter actionsAdapter = new ActionsAdapter(actions, this);
        actionList.setAdapter(actionsAdapter);
    }

    private void getGPATypes() {
        final NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override public void OnResultOk(Object object) {
                // The helper returns the body already deserialized as the class given in
                // getRequestWithParams, here a GpaType array.
                final GpaType[] gpaTypes = (GpaType[]) object;
                final Gson gson = new Gson();
                if (gpaTypes != null) {
                    for (GpaType t : gpaTypes) {

                        // Only types whose pivot exists and has active equal to 1 are saved, as
                        // JSON. If several are active, savegpa runs for each one in array order.
                        if (t.getPivot() != null) {
                            if (t.getPivot().getActive() == 1) {
                                SharedPref.savegpa(gson.toJson(t), StudentDashBoardActivity.this);
                            }
                        }
                    }
                }

            }

            // On failure nothing is saved and no message is shown.
            @Override public void OnError(GenericalError genericalError) {

            }
        });
        // Sends no query parameters, only the common headers.
        helper.getRequestWithParams(GpaType[].class, CollegeOneAuth.GETGPA, new HashMap<String, String>(),
                getCommonHeaders());
    }

    private void initUI() {
        drawerLayout = findViewById(R.id.drawer_layout);

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        actionList = findViewById(R.id.list_actions);
    }

    private void setupToolBarDrawer() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar free of text next to the drawer icon.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The toggle connects the drawer to the toolbar's navigation button. The two string ids
        // are the content descriptions for the open and closed states.
        final ActionBarDrawerToggle toggle =
            new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // As a drawer listener, the toggle animates its icon while the drawer slides.
        drawerLayout.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        // Makes the indicator match the drawer's current open or closed state.
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation item click
        drawerLayout.closeDrawer(GravityCompat.START);
        processAction(item);
        // Returning true marks the item as handled and selected.
        return true;
    }

    private void renewToken() {

        // Posts the stored credentials to the login endpoint again to get a fresh login response
        // for the saved user.
        final NetHelper net = new NetHelper(this);
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override public void OnResultOk(Object object) {
                hideProgress();
                final LoginResponse loginResponse = (LoginResponse) object;
                if (loginResponse != null) {
                    if (loginResponse.getUser() != null) {
                        // This reads getSavedUser() before saveUser runs, so the email comes from the
                        // user stored before this response.
                        FirebaseCrashlytics.getInstance()
                            .setUserId(getSavedUser().getUser().getEmail());
                    }
                    // After saveUser, getSavedUser returns this response, so the debtor check
                    // below uses the new flag.
                    saveUser(loginResponse);
                    if (getSavedUser().isIs_debtor()) {
                        showDebtorDialog();
                    }
                }
            }

            @Override public void OnError(GenericalError genericalError) {
                // On failure the error is shown and the previously saved user stays as it was.
                AppUtils.showGenericMessge(StudentDashBoardActivity.this, genericalError);

            }
        });
        net.postRequestWithParams(getCredentials(), CollegeOneAuth.LOGIN, LoginResponse.class,
            new HashMap<String, String>());
    }

    /**
     * The value is read once per check, so no listener stays registered with this screen.
     */
    private void checkVersion() {
        // Reads the node at FIREBASE_PATH/AppSettings/CBS/android.
        FirebaseDatabase.getInstance().getReference().child(CollegeOneAuth.FIREBASE_PATH).child("AppSettings")
            .child("CBS").child("android")
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // getValue returns null when the node does not exist, and then no prompt
                    // appears.
                    VersionModel settings = snapshot.getValue(VersionModel.class);
                    if (settings != null) {
                        // 300010 is the version code of this build
                        if (300010 < settings.getAppVersion()) {
                            GenericalError err = new GenericalError();
                            err.setDescripcion(settings.getMessage());
                            AppUtils.showGenericMessge(StudentDashBoardActivity.this, err,

                                new ActionInterface() {
                                    @Override public void OnActionSelected(Enums.ACCIONES accion,
                                        Object... item) {
                                        // Only the accept choice opens the store. Any other choice
                                        // just closes the message.
                                        if (accion == Enums.ACCIONES.ACEPTAR) {
                                            String packageName = getPackageName();
                                            // Tries the store app's market URI first. If no app
                                            // handles it, ActivityNotFoundException falls back to
                                            // the web store page for the same package.
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id="
                                                        + packageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(
                                                        "https://play.google.com/store/apps/details?id="
                                                            + packageName)));
                                            }
                                        }
                                    }

                                    @Override
                                    public void OnErrorAction(GenericalError genericalError) {

                                    }
                                });
                        }
                    }
                }

                // A cancelled read is ignored and no update prompt appears.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
    }

    private void showDebtorDialog() {
        final DebtorDialog debtorDialog = new DebtorDialog();
        debtorDialog.show(getSupportFragmentManager(), DebtorDialog.TAG);
    }

    private void processAction(MenuItem item) {
        // The sign-out entry is recognised by its title text. Every other title is treated as a
        // page name.
        if (!"Sign out".contentEquals(item.getTitle())) {
            PageExplore returnPage = null;
            // setDrawer adds page entries only when apiExploreResponse has pages, so a tapped page
            // title means this response was loaded.
            for (PageExplore p : apiExploreResponse.getPages()) {
                // The first page with an equal title wins, so pages with duplicate titles always
                // open the earliest one.
                if (p.getTitle().contentEquals(item.getTitle())) {
                    returnPage = p;
                    break;
                }
            }

            if (returnPage != null) {
                // A page with a non-empty file path opens in DetailLMS. A page without one opens
                // as an explore section that receives the whole page.
                if (returnPage.getPath_file() != null && !returnPage.getPath_file().equals("")) {
                    final Intent detailIntent = new Intent(this, DetailLMS.class);
                    final LMSObject lmsObject = new LMSObject();
                    lmsObject.setTitle(returnPage.getTitle());
                    lmsObject.setDescription(returnPage.getContent_page());
                    String url = returnPage.getPath_file();
                    if (url.contains(CollegeOneAuth.BASE_URL)) {
                        final String[] parts = url.split(CollegeOneAuth.BASE_URL);
                        if (parts.length > 1) {
                            url = parts[1];
                        }
                    }
                    lmsObject.setUrl(url);
                    detailIntent.putExtra(DetailLMS.KEY_OBJECT_LMS, lmsObject);
                    startActivity(detailIntent);
                } else {
                    final Intent intent = new Intent(this, ExploreSectionActivity.class);
                    intent.putExtra("page", returnPage);
                    startActivity(intent);
                }
            }
        } else {
            logOut();
        }
    }

    private void setDrawer() {
        final NavigationView navigationView = findViewById(R.id.nav_view);
        final Menu menu = navigationView.getMenu();
        if (apiExploreResponse != null &&
                apiExploreResponse.getPages() != null &&
                apiExploreResponse.getPages().size() > 0) {

            // Each page records the order in which it was added, so the asynchronous icon
            // callbacks below can find their own menu item by index.
            int i = 0;
            for (final PageExplore p : apiExploreResponse.getPages()) {
                p.setPosition(i);
                menu.add(p.getTitle());
                i++;

                // Glide loads each icon asynchronously and shows ic_dot while the load is pending.
                // The callbacks set the icon on the item at the page's stored position.
                Glide.with(this)
                        .asBitmap()
                        .load(p.getIcon())
                        .placeholder(R.drawable.ic_dot)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                Drawable d =
                                        new BitmapDrawable(getResources(), resource);
                                DrawableCompat.setTintMode(d, PorterDuff.Mode.MULTIPLY);
                                DrawableCompat.setTint(d,
                                        ContextCompat.getColor(StudentDashBoardActivity.this,
                                                R.color.transparent));
                                // The page is final and captured, so each callback updates the
                                // item added for that page, whatever order the loads finish in.
                                menu.getItem(p.getPosition()).setIcon(d);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                DrawableCompat.setTintMode(placeholder, PorterDuff.Mode.ADD);
                                DrawableCompat.setTint(placeholder,
                                        ContextCompat.getColor(StudentDashBoardActivity.this,
                                                R.color.whitecolor));
                                menu.getItem(p.getPosition()).setIcon(placeholder);

                            }
                        });
            }
        }

        // Added after the pages, so sign-out is always the last entry, and it is added even when
        // no pages were loaded.
        menu.add("Sign out").setIcon(R.drawable.ic_log_out);
    }

    private void getExploreData() {
        final NetHelper net = new NetHelper(this);
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                // The response is stored before setDrawer runs, because setDrawer and later
                // processAction read it.
                apiExploreResponse = (ApiExploreResponse) object;
                setDrawer();
            }

            @Override public void OnError(GenericalError genericalError) {
                // Without pages the drawer still gets its sign-out entry.
                setDrawer();
            }
        });
        final HashMap<String, String> params = new HashMap<>();
        // The server filters pages by the school of the saved user.
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        net.getRequestWithParams(ApiExploreResponse.class, CollegeOneAuth.GETEXPLOREDATA, params,
                getCommonHeaders());
    }

    private void processCollegeAction(final CollegeAction action) {
        // The tile's icon resource identifies its action. The drawables used in setActions and
        // these cases must stay the same, or the tile stops opening anything.
        switch (action.getIcon()) {
            case R.drawable.invoicwe: {
                gotoActivity(InvoicesActivity.class, false);
                break;
            }
            case R.drawable.payment: {
                gotoActivity(PaymentCenterActivity.class, false);
                break;
            }
            case R.drawable.squestions: {
                gotoActivity(GradebookActivity.class, false);
                break;
            }
            case R.drawable.rocket: {
                gotoActivity(LMSActivity.class, false);
                break;
            }
            case R.drawable.tbooks: {
                gotoActivity(AttendaceActivity.class, false);
                break;
            }
        }
    }

    @Override
    public void OnActionSelected(Enums.ACCIONES accion, Object... item) {
        // Only selections are handled, and the adapter passes the tapped CollegeAction as the
        // first extra argument.
        if (accion == Enums.ACCIONES.SELECTED) {
            processCollegeAction((CollegeAction) item[0]);
        }
    }

    @Override public void OnErrorAction(GenericalError genericalError) {

    }
}
