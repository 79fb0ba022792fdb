/*
 * Runs the dashboard screen. On creation it first renews the saved session token, and only after
 * that succeeds does it build the drawer, toolbar, action carousel and bottom tabs and start the
 * background loads. For user type 1 it loads a student list and selects the first student; for
 * user type 0 it stores the signed-in user as the selected student. Drawer entries come from
 * explore pages fetched from the server, and a tapped entry is matched back to its page by title.
 * Tabs, action cards and student picks all go through setFragment and OnActionSelected, which
 * share currentTag and currentFragment to choose the options menu and refresh the shown tab.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.studentactivities.VirtualClassActivity;
import atpl.cc.collegeone.adapter.ExploreAdapter;
import atpl.cc.collegeone.adapters.ActionsAdapter;
import atpl.cc.collegeone.custom.views.LinePagerIndicatorDecoration;
import atpl.cc.collegeone.dialogs.DebtorDialog;
import atpl.cc.collegeone.dialogs.HelpDialog;
import atpl.cc.collegeone.fragment.AttendanceFragment;
import atpl.cc.collegeone.fragment.BaseFragment;
import atpl.cc.collegeone.fragment.GradeBookFragment;
import atpl.cc.collegeone.fragment.HomeFragment;
import atpl.cc.collegeone.fragment.LMSFragment;
import atpl.cc.collegeone.fragment.StudentFragment;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.model.RefreshTokenResponse;
import atpl.cc.collegeone.restClasses.ApiExploreResponse;
import atpl.cc.collegeone.restClasses.ApiSendTokenToServer;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GpaType;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LMSResponse;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.restClasses.PageExplore;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.restClasses.VersionModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;
import atpl.cc.collegeone.utils.SharedPref;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.college.one.cbs.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the drawer's item listener and as the ActionInterface handed to the actions adapter,
 * so taps from the drawer, cards and dialogs all come back into this activity.
 */
public class ParentDashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ActionInterface {

    private static final String TAG = ParentDashboardActivity.class.getSimpleName();

    private DrawerLayout drawerLayout;
    private TextView school_name;
    private RecyclerView actionList;
    /**
     * Null until getExploreData gets a response; setDrawer and processAction read its page list.
     */
    private ApiExploreResponse apiExploreResponse;
    /**
     * Assigned only by getStudentsData, so it stays null for user type 0 or when that request
     * fails, and the student selector then shows "No students available".
     */
    private StudentResponse studentResponse;
    /**
     * Set by setFragment and left null until a tab or card switches fragments; STUDENT_SELECTED
     * events are dropped while it is null.
     */
    private BaseFragment currentFragment;
    private BottomNavigationView bottomNavigationView;
    /**
     * Tag of the last fragment that setFragment created; onCreateOptionsMenu uses it to pick the
     * menu, and null selects the common menu.
     */
    private String currentTag = null;
    private NavigationView navigationView;

    /**
     * Nothing else is set up here: the UI and the data loads all wait for refreshToken to succeed
     * and call initApp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dashboard_layout);
        refreshToken();
    }

    /**
     * initUI must run before setupToolBarDrawer, because the toggle needs the drawerLayout that
     * initUI finds. GPA types are requested here and again after the re-login in renewToken
     * finishes.
     */
    private void initApp() {
        initUI();

        // User types other than 1 and 0 load no student data; setActions then logs them out.
        if (getUserType() == 1) {
            getStudentsData();
        } else if (getUserType() == 0) {
            saveStudent();
        }

        getGPATypes();

        setupToolBarDrawer();

        // Asynchronous: the drawer's page items and Sign out entry appear only when this response
        // arrives.
        getExploreData();
        setActions();

        renewToken();
        checkVersion();

        initAds();

    }


    /**
     * Sends a GET with no parameters and the common headers. On success it replaces only the token
     * on the saved user, saves it, and then runs initApp.
     */
    private void refreshToken() {
        showProgress();
        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) result;

                // A response that is null, marked unsuccessful, or has no data gets the same
                // treatment as a network error.
                if (refreshTokenResponse != null && refreshTokenResponse.getSuccess() && refreshTokenResponse.getData() != null) {
                    LoginResponse loginUser = getSavedUser();
                    loginUser.setToken(refreshTokenResponse.getData().getToken());
                    saveUser(loginUser);
                    initApp();
                } else {
                    // A failed response and a network error lead to the same message, then the
                    // stored user is cleared and login is all that is left.
                    AppUtils.showGenericMessgeOne(ParentDashboardActivity.this, "Your logging session has expired, please log in again", new ActionInterface() {
                        @Override
                        public void OnActionSelected(Enums.ACCIONES accion, Object... argumentos) {
                            cleanUser();
                            cleanCredentials();
                            gotoActivityAndFinishAll(LoginActivity.class);
                        }

                        @Override
                        public void OnErrorAction(GenericalError ge) {

                        }
                    });
                }
            }

            @Override
            public void OnError(GenericalError ge) {
                // Unlike the success callback, this path does not call hideProgress before the
                // dialog is shown.
                AppUtils.showGenericMessgeOne(ParentDashboardActivity.this, "Your logging session has expired, please log in again", new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES accion, Object... argumentos) {
                        cleanUser();
                        cleanCredentials();
                        gotoActivityAndFinishAll(LoginActivity.class);
                    }

                    @Override
                    public void OnErrorAction(GenericalError ge) {

                    }
                });

            }
        });
        helper.getRequestWithParams(RefreshTokenResponse.class, CollegeOneAuth.REFRESH_TOKEN, new HashMap<>(), getCommonHeaders());
    }


    /**
     * Used for user type 0, where the signed-in user is the student. The user's id string is
     * parsed once and stored as both student_id and user_id; for example, "1234" becomes 1234 in
     * both fields.
     */
    private void saveStudent() {
        ExtraDataStudent aux_student = new ExtraDataStudent();

        if (getSavedUser() != null && getSavedUser().getUser() != null && getSavedUser().getUser().getId() != null) {
            try {
                // A non-numeric id such as "abc" throws NumberFormatException, which lands in the
                // catch and closes the screen, just as a missing user or id does.
                int id_student = Integer.parseInt(getSavedUser().getUser().getId());
                aux_student.setStudent_id(id_student);
                aux_student.setUser_id(id_student);
                aux_student.setName(getSavedUser().getUser().getFull_name());
                saveStudentSelected(aux_student);
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Ads are never shown here: the banner view is only hidden.
     */
    private void initAds() {


        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

    }

    /**
     * Looks up a fragment already in the manager by its tag and reuses it, or creates a new one.
     * currentTag is assigned only when a new fragment is created; when one is found by tag,
     * currentTag keeps its previous value.
     */
    private void setFragment(final int id) {

        Fragment fragment = null;

        // Only the four tab ids are handled; any other id leaves fragment null.
        switch (id) {
            case R.id.home:
                fragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
                if (fragment == null) {
                    fragment = new HomeFragment();
                    currentTag = HomeFragment.TAG;
                }

                break;
            case R.id.lms:
                fragment = getSupportFragmentManager().findFragmentByTag(LMSFragment.TAG);
                if (fragment == null) {
                    fragment = new LMSFragment();
                    currentTag = LMSFragment.TAG;
                }
                break;
            case R.id.gradebook:
                fragment = getSupportFragmentManager().findFragmentByTag(GradeBookFragment.TAG);
                if (fragment == null) {
                    fragment = new GradeBookFragment();
                    currentTag = GradeBookFragment.TAG;
                }
                break;
            case R.id.attendance:
                fragment = getSupportFragmentManager().findFragmentByTag(AttendanceFragment.TAG);
                if (fragment == null) {
                    fragment = new AttendanceFragment();
                    currentTag = AttendanceFragment.TAG;
                }
                break;
        }

        // Assigned before the null check, so an unknown id clears currentFragment. Each fragment
        // type here must extend BaseFragment, or this cast throws ClassCastException.
        currentFragment = (BaseFragment) fragment;


        if (fragment == null) {
            return;
        }


        // Makes onCreateOptionsMenu run again so the menu matches the new currentTag.
        invalidateOptionsMenu();
        // replace removes whatever is in the container; commit is queued and runs asynchronously,
        // not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_seccion, fragment, currentTag).commit();

    }

    /**
     * Builds the action cards for the user and institution type, and fills the bottom tab menu.
     * Each card's drawable id doubles as its action key: the gradebook card carries
     * R.drawable.squestions, which processCollegeAction turns into setFragment(R.id.gradebook).
     */
    private void setActions() {

        ArrayList<CollegeAction> actions = new ArrayList<>();
        actionList = findViewById(R.id.list_actions);
        bottomNavigationView = findViewById(R.id.bottom_navigation);

        // Every bottom tab goes to setFragment with its menu id; returning true marks the tab as
        // selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                setFragment(item.getItemId());
                return true;
            }
        });


        // Only user type 1 gets the students card, which opens the student list from
        // studentResponse.
        if (getUserType() == 1) {

            actions.add(new CollegeAction(getString(R.string.invoices), R.drawable.invoicwe));
            actions.add(new CollegeAction(getString(R.string.students), R.drawable.people));
            actions.add(new CollegeAction(getString(R.string.payment_center), R.drawable.payment));
            actions.add(new CollegeAction(getString(R.string.gradebook), R.drawable.squestions));
            actions.add(new CollegeAction(getString(R.string.attendance), R.drawable.tbooks));
            actions.add(new CollegeAction(getString(R.string.lms), R.drawable.rocket));

            bottomNavigationView.inflateMenu(R.menu.menu_parent);

        } else if (getUserType() == 0) {

            // For user type 0, an institution type that is neither UNIVERSYTY nor COLLEGE gets no
            // cards and no bottom tab menu.
            if (getInstitutionType() == UNIVERSYTY) {

                actions.add(new CollegeAction(getString(R.string.invoices), R.drawable.invoicwe));
                actions.add(new CollegeAction(getString(R.string.payment_center), R.drawable.payment));
                actions.add(new CollegeAction(getString(R.string.gradebook), R.drawable.squestions));
                actions.add(new CollegeAction(getString(R.string.attendance), R.drawable.tbooks));


                bottomNavigationView.inflateMenu(R.menu.menu_parent);

            } else if (getInstitutionType() == COLLEGE) {

                actions.add(new CollegeAction(getString(R.string.gradebook), R.drawable.squestions));
                actions.add(new CollegeAction(getString(R.string.attendance), R.drawable.tbooks));
                actions.add(new CollegeAction(getString(R.string.lms), R.drawable.rocket));

                bottomNavigationView.inflateMenu(R.menu.menu_parent);

            }

        } else {
            // Logs out, but the code below still runs and sets up the list with an empty adapter.
            logOut();
        }

        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways;
        // LinePagerIndicatorDecoration draws the page indicator under it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);

        actionList.setItemAnimator(new DefaultItemAnimator());
        actionList.setLayoutManager(gridLayoutManager);
        actionList.addItemDecoration(new LinePagerIndicatorDecoration());

        // The adapter receives this activity as its ActionInterface; the SELECTED and
        // STUDENT_CARD_SELECTED branches of OnActionSelected are the ones that take a
        // CollegeAction.
        ActionsAdapter adapter = new ActionsAdapter(actions, this);

        actionList.setAdapter(adapter);
    }

    /**
     * Finds the drawer and navigation views, fills the header with the school name, and shows the
     * first fragment.
     */
    private void initUI() {
        drawerLayout = this.findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer taps reach onNavigationItemSelected only because this listener is registered
        // here.
        navigationView.setNavigationItemSelectedListener(this);

        actionList = findViewById(R.id.list_actions);
        // Header view 0 is the first header inflated into the NavigationView.
        school_name = navigationView.getHeaderView(0).findViewById(R.id.school_name_drawer);
        ImageView imageView = navigationView.getHeaderView(0).findViewById(R.id.imageView);

        if (getSavedUser() != null && getSavedUser().getUser() != null && getSavedUser().getUser().getSchool() != null) {
            school_name.setText(getSavedUser().getUser().getSchool().getSchool().getSchool_dba_name());
        }

        // Added under HomeFragment.TAG so setFragment(R.id.home) finds this instance. currentTag
        // and currentFragment stay null here, so the common menu is shown and student selection is
        // ignored until a tab is picked. A recreated screen keeps the fragment it restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) == null) {
            HomeFragment indexFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_seccion, indexFragment, HomeFragment.TAG).commit();
        }
    }

    /**
     * The title is blanked, and the toggle ties the toolbar's menu icon to the drawer. syncState
     * sets that icon to match the drawer's current open or closed state.
     */
    private void setupToolBarDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
    }


    /**
     * Adds one drawer item per explore page and loads each icon asynchronously into its item, then
     * "Sign out".
     */
    private void setDrawer() {
        final Menu menu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
        if (apiExploreResponse != null && apiExploreResponse.getPages() != null && apiExploreResponse.getPages().size() > 0) {
            int i = 0;
            for (PageExplore item : apiExploreResponse.getPages()) {
                // The stored index is what the icon callbacks later pass to menu.getItem. It
                // points at the right item only while the explore entries are the first items in
                // the menu.
                item.setPosition(i);

                menu.add(item.getTitle());
                i++;

                // Icons arrive after the menu is built. Each item shows the ic_dot placeholder
                // until its bitmap is ready, and items keep their add order whatever order the
                // loads finish in.
                Glide.with(this).asBitmap().load(item.getIcon()).placeholder(R.drawable.ic_dot).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Drawable d = new BitmapDrawable(getResources(), resource);
                        // Adding a fully transparent tint with ADD mode leaves the bitmap's pixels
                        // as they are.
                        DrawableCompat.setTintMode(d, PorterDuff.Mode.ADD);
                        DrawableCompat.setTint(d, ContextCompat.getColor(getContext(), R.color.transparent));
                        menu.getItem(item.getPosition()).setIcon(d);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When the load is cleared, the item goes back to the placeholder, tinted
                        // white.
                        DrawableCompat.setTintMode(placeholder, PorterDuff.Mode.ADD);
                        DrawableCompat.setTint(placeholder, ContextCompat.getColor(getContext(), R.color.whitecolor));
                        menu.getItem(item.getPosition()).setIcon(placeholder);
                    }
                });
            }

        }
        // Added after the pages; processAction recognises this item only by this exact title, so
        // the two strings must stay identical.
        menu.add("Sign out").setIcon(R.drawable.ic_log_out);
    }


    /**
     * Closes the drawer first, then dispatches the item; returning true marks it selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        drawerLayout.closeDrawer(Gravity.START);
        processAction(item);
        return true;
    }


    /**
     * For user type 1. It requests the students of the saved user's school and school year, and on
     * success selects the first student. An empty list leaves the previous selection untouched,
     * and errors are ignored.
     */
    public void getStudentsData() {

        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                // Stored even when the list is empty; an empty list still passes the selector's
                // null check in onOptionsItemSelected.
                studentResponse = (StudentResponse) result;

                if (studentResponse != null && studentResponse.getDataStudent() != null && studentResponse.getDataStudent().size() > 0) {

                    saveStudentSelected(studentResponse.getDataStudent().get(0));

                }
            }

            @Override
            public void OnError(GenericalError ge) {

            }
        });

        HashMap<String, String> params = new HashMap<>();

        params.put("school_id", getSavedUser().getUser().getSchool_id());
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());

        helper.getRequestWithParams(StudentResponse.class, CollegeOneAuth.GETSTUDENTS, params, getCommonHeaders());
    }


    /**
     * Finds the first explore page whose title equals the item title, so with duplicate titles the
     * first page wins. A page with a file path opens DetailLMS with the path unchanged; any other
     * page opens ExploreSectionActivity.
     */
    private void processAction(MenuItem item) {

        if ("Sign out".contentEquals(item.getTitle())) {
            logOut();
            return;
        }

        PageExplore page = null;

        for (PageExplore p : apiExploreResponse.getPages()) {

            if (p.getTitle().contentEquals(item.getTitle())) {
                page = p;
                break;
            }
        }

        // A title that matches no page, such as a menu item inflated from XML, does nothing.
        if (page == null) {
            return;
        }


        // A null path and an empty path are treated the same way and fall through to the section
        // screen.
        if (page.getPath_file() != null && !page.getPath_file().equals("")) {
            Intent intent = new Intent(getContext(), DetailLMS.class);

            LMSObject lmsObject = new LMSObject();
            lmsObject.setTitle(page.getTitle());
            lmsObject.setDescription(page.getContent_page());
            lmsObject.setUrl(page.getPath_file());

            intent.putExtra(DetailLMS.KEY_OBJECT_LMS, lmsObject);
            startActivity(intent);

            return;
        }

        Intent intent = new Intent(getContext(), ExploreSectionActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);


    }


    /**
     * Reads the version settings once from the realtime database and prompts for an update when
     * the remote version is higher. For example, a remote appVersion of 300011 shows the prompt,
     * while 300010 or lower does nothing.
     */
    private void checkVersion() {
        DatabaseReference mDatabaseRef = FirebaseDatabase.getInstance().getReference();
        // The value is read once per check, so no listener stays registered with this screen.
        mDatabaseRef.child(CollegeOneAuth.FIREBASE_PATH).child("AppSettings").child("CBS").child("android").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                // A missing node yields null, and then there is nothing to compare against.
                VersionModel versionModel = snapshot.getValue(VersionModel.class);

                if (versionModel == null) {
                    return;
                }

                // 300010 is the installed app's version code
                if (300010 < versionModel.getAppVersion()) {

                    GenericalError genericalError = new GenericalError();
                    genericalError.setDescripcion(versionModel.getMessage());

                    AppUtils.showGenericMessge(ParentDashboardActivity.this, genericalError, new ActionInterface() {
                        @Override
                        public void OnActionSelected(Enums.ACCIONES accion, Object... argumentos) {

                            // Only the accept choice opens the store; any other choice just closes
                            // the message.
                            if (accion == Enums.ACCIONES.ACEPTAR) {
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                                try {
                                    // If no installed app handles the market scheme, startActivity
                                    // throws ActivityNotFoundException, and the web store page is
                                    // opened instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        }

                        @Override
                        public void OnErrorAction(GenericalError genericalError) {

                        }
                    });
                }


            }

            // Read failures are ignored, so no prompt is shown.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Only calls super; setIntent is not called, so getIntent keeps returning the intent that
     * started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Runs on a background thread. It gets the FCM token, creates an SNS platform endpoint for it
     * with Cognito credentials, and subscribes that endpoint to a topic. A null token skips all of
     * this, and any exception is logged and swallowed.
     */
    private class RegisterIdForAWS extends AsyncTask<String, Void, Void> {

        /**
         * Kept only so the caught exception can be logged.
         */
        private Exception exception;

        protected Void doInBackground(String... params) {
            try {
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null) {
                    Log.d(TAG, "Entro a pustoken");
                    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                            getApplicationContext(),
                            "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity pool ID
                            Regions.US_EAST_1);

                    AmazonSNSClient client = new AmazonSNSClient(credentialsProvider);
                    client.setRegion(Region.getRegion(Regions.US_EAST_1));

                    final CreatePlatformEndpointRequest endpointRequest = new CreatePlatformEndpointRequest();

                    endpointRequest.setCustomUserData("");

                    endpointRequest.setToken(token);

                    endpointRequest.setPlatformApplicationArn("YOUR_SNS_PLATFORM_APPLICATION_ARN");
                    final CreatePlatformEndpointResult endpointResult = client.createPlatformEndpoint(endpointRequest);
                    Log.w(TAG, "Amazon Push reg result: " + endpointResult);

                    // The "application" protocol is the SNS protocol for mobile push endpoints;
                    // the endpoint ARN comes from the create call just before.
                    SubscribeResult subscribeResult = client.subscribe("YOUR_SNS_TOPIC_ARN", "application", endpointResult.getEndpointArn());
                    Log.w(TAG, "Amazon Subscribe topic result: " + subscribeResult);
                }
            } catch (Exception e) {
                exception = e;
                Log.d(TAG, exception.toString());
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void feed) {
            Log.w(TAG, "Amazon Push reg Finished");
        }
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, back closes it; only a second press leaves the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * User type 1 gets a menu chosen by currentTag: gradebook and LMS share the student-selector
     * menu, attendance has its own, and anything else, including null, gets the common menu. User
     * type 0 always gets the student menu, and other types get no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        if (getUserType() == 1) {

            if (GradeBookFragment.TAG.equals(currentTag)) {
                getMenuInflater().inflate(R.menu.menu_with_student_selector, menu);
            } else if (AttendanceFragment.TAG.equals(currentTag)) {
                getMenuInflater().inflate(R.menu.menu_attendance, menu);
            } else if (LMSFragment.TAG.equals(currentTag)) {
                getMenuInflater().inflate(R.menu.menu_with_student_selector, menu);

            } else {
                getMenuInflater().inflate(R.menu.common_menu, menu);
            }
        } else if (getUserType() == 0) {

            getMenuInflater().inflate(R.menu.common_menu_student, menu);

        }

        return true;
    }

    /**
     * The result is always whatever super returns, even for items handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.notifications:
                gotoActivity(NotificacionesActivity.class, false);

                break;
            case R.id.question:
                HelpDialog helpDialog = new HelpDialog();
                helpDialog.show(getSupportFragmentManager(), HelpDialog.TAG);

                break;
            case R.id.student_selector:

                // Only a null response or null list is rejected; an empty list still opens the
                // dialog.
                if (studentResponse == null || studentResponse.getDataStudent() == null) {
                    Toast.makeText(this, "No students available", Toast.LENGTH_LONG).show();
                    break;
                }

                showStudentsDialog(studentResponse, this);

                break;
            case R.id.sign_out:
                logOut();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the debtor dialog and disables the gradebook, LMS and attendance tabs for the life of
     * this screen; home stays enabled.
     */
    private void showDebtorDialog() {
        DebtorDialog dialog = new DebtorDialog();
        dialog.show(getSupportFragmentManager(), DebtorDialog.TAG);


        if (bottomNavigationView != null) {
            bottomNavigationView.getMenu().findItem(R.id.gradebook).setEnabled(false);
            bottomNavigationView.getMenu().findItem(R.id.lms).setEnabled(false);
            bottomNavigationView.getMenu().findItem(R.id.attendance).setEnabled(false);

        }


    }


    /**
     * Requests the school's explore pages, stores them, and builds the drawer from them. On error
     * setDrawer is not called, so the drawer gets neither page items nor the Sign out item.
     */
    private void getExploreData() {

        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {

                apiExploreResponse = (ApiExploreResponse) result;
                // Each call appends items, so the drawer is built once per response; initApp
                // requests the data once.
                setDrawer();

            }

            @Override
            public void OnError(GenericalError ge) {

            }
        });

        HashMap<String, String> params = new HashMap<>();

        params.put("school_id", getSavedUser().getUser().getSchool_id());

        helper.getRequestWithParams(ApiExploreResponse.class, CollegeOneAuth.GETEXPLOREDATA, params, getCommonHeaders());
    }


    /**
     * Fetches the GPA types and stores each active one in SharedPref as JSON.
     */
    private void getGPATypes() {

        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {

                // The cast matches the GpaType[].class passed to the request below.
                GpaType[] gpaTypes = (GpaType[]) result;
                Gson gson = new Gson();

                if (gpaTypes != null) {

                    for (GpaType gpaType : gpaTypes) {

                        // Types with no pivot, or whose pivot's active flag is anything other than
                        // 1, are skipped.
                        if (gpaType.getPivot() != null && gpaType.getPivot().getActive() == 1) {
                            // Called once for each active type, in array order.
                            SharedPref.savegpa(gson.toJson(gpaType), ParentDashboardActivity.this);
                        }
                    }
                }

            }

            @Override
            public void OnError(GenericalError ge) {


            }
        });

        helper.getRequestWithParams(GpaType[].class, CollegeOneAuth.GETGPA, new HashMap<>(), getCommonHeaders());

    }

    /**
     * Shows the payment message in an information dialog, with the school name and logo.
     */
    private void showPayAlert() {

        AppUtils.Show_Information(this, getString(R.string.payment_message), getString(R.string.name_school), R.drawable.logo_300_300);


    }


    /**
     * Fills the ListView in the drawer with the explore pages plus a local notifications entry.
     * The entry is appended to apiExploreResponse itself, so each call adds one more.
     */
    private void populateDrawer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ListView secciones = navigationView.findViewById(R.id.secciont_list);


        PageExplore notificaciones = new PageExplore();
        // The string resource id doubles as the entry's id; the click handler checks for it to
        // open notifications instead of a page.
        notificaciones.setId(R.string.notificaciones);
        notificaciones.setTitle(getString(R.string.notificaciones));
        notificaciones.setLocalIcon(R.drawable.icon_notificacion);

        if (apiExploreResponse == null) {
            apiExploreResponse = new ApiExploreResponse();
        }

        ArrayList<PageExplore> pages = new ArrayList<>(apiExploreResponse.getPages());
        pages.add(notificaciones);

        apiExploreResponse.setPages(pages);
        ExploreAdapter adapterSection = new ExploreAdapter(apiExploreResponse.getPages());
        secciones.setAdapter(adapterSection);

        secciones.setOnItemClickListener((parent, view, position, id) -> {
            PageExplore p = ((ExploreAdapter) parent.getAdapter()).getItem(position);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);

            if (p.getId() == R.string.notificaciones) {
                Intent intent = new Intent(ParentDashboardActivity.this, NotificacionesActivity.class);
                startActivity(intent);
            } else {

                if (p.getPath_file() != null && !p.getPath_file().equals("")) {
                    Intent intent = new Intent(getContext(), DetailLMS.class);

                    LMSObject lmsObject = new LMSObject();
                    lmsObject.setTitle(p.getTitle());
                    lmsObject.setDescription(p.getContent_page());
                    String url = p.getPath_file();

                    // Keeps only the part after the base URL. With BASE_URL as B and a path of B +
                    // "files/a.pdf", split gives ["", "files/a.pdf"], and the url becomes
                    // "files/a.pdf". split takes a regular expression, so characters such as dots
                    // in BASE_URL match any character.
                    if (url.contains(CollegeOneAuth.BASE_URL)) {
                        String[] split = url.split(CollegeOneAuth.BASE_URL);
                        // A path that ends with the base URL splits into a single element, and the
                        // full path is kept.
                        if (split.length > 1) {
                            url = split[1];
                        }
                    }

                    lmsObject.setUrl(url);

                    intent.putExtra(DetailLMS.KEY_OBJECT_LMS, lmsObject);
                    startActivity(intent);

                    return;
                }

                Intent intent = new Intent(ParentDashboardActivity.this, ExploreSectionActivity.class);
                intent.putExtra("page", p);
                startActivity(intent);
            }

        });
    }


    /**
     * Scans every page without breaking, so with duplicate ids the last match wins; it returns
     * null when none matches.
     */
    private PageExplore getPage(Integer id) {
        PageExplore result = null;

        for (PageExplore pe : apiExploreResponse.getPages()) {
            if (id == pe.getId()) {
                result = pe;
            }
        }

        return result;
    }


    /**
     * Dispatches on the card's drawable id, so two cards with the same icon always do the same
     * thing. Tab targets go through setFragment; the others open activities.
     */
    private void processCollegeAction(CollegeAction a) {


        switch (a.getIcon()) {

            case R.drawable.invoicwe:
                gotoActivity(InvoicesActivity.class, false);
                break;
            case R.drawable.squestions:
                setFragment(R.id.gradebook);

                break;
            case R.drawable.rocket:
                //lms
                setFragment(R.id.lms);
                break;
            case R.drawable.people:
                // Without a loaded student list, the students card does nothing. Otherwise the
                // list is passed to StudentFragment as a JSON string.
                if (studentResponse != null) {
                    StudentFragment.newInstance(new Gson().toJson(studentResponse)).show(getSupportFragmentManager(), StudentFragment.TAG);
                }
                break;
            case R.drawable.tbooks:
                //asistencia

                setFragment(R.id.attendance);
                break;

            case R.drawable.ic_cast_for_education_white_24dp:
                gotoActivity(VirtualClassActivity.class, false);
                break;
            case R.drawable.payment:
                gotoActivity(PaymentCenterActivity.class, false);
                break;
        }
    }


    /**
     * Each action is checked in its own if, and the casts assume the sender passes the argument
     * types this branch expects, in that order.
     */
    @Override
    public void OnActionSelected(final Enums.ACCIONES accion, Object... argumentos) {

        if (accion == Enums.ACCIONES.SELECTED) {
            processCollegeAction((CollegeAction) argumentos[0]);
        }

        if (accion == Enums.ACCIONES.GOTO) {
            gotoActivity((Class) argumentos[0], false);
        }

        if (accion == Enums.ACCIONES.STUDENT_SELECTED) {

            // The selection is saved only when a fragment is current; otherwise the pick is lost
            // without being stored.
            if (currentFragment != null) {
                saveStudentSelected((ExtraDataStudent) argumentos[0]);
                currentFragment.updateDataWithStudentSelected(currentTag);
            }

        }


        // argumentos[0] is the card and argumentos[1] the student. The student is saved before the
        // card's action runs.
        if (accion == Enums.ACCIONES.STUDENT_CARD_SELECTED) {
            CollegeAction a = (CollegeAction) argumentos[0];
            saveStudentSelected((ExtraDataStudent) argumentos[1]);
            processCollegeAction(a);
            // A tab that was already shown is kept by setFragment, so it reloads for the new student.
            if (currentFragment != null && currentFragment.isAdded()) {
                currentFragment.updateDataWithStudentSelected(currentTag);
            }
        }

        // The LMS item is passed on to LMSContentActivity under its key.
        if (accion == Enums.ACCIONES.LMS_SELECTED) {
            LMSResponse lmsModel = (LMSResponse) argumentos[0];
            Intent intent = new Intent(ParentDashboardActivity.this, LMSContentActivity.class);
            intent.putExtra(LMSContentActivity.KEY_ACTIVITY, lmsModel);
            startActivity(intent);
        }

        // The sender builds the whole intent; this activity only starts it.
        if (accion == Enums.ACCIONES.GRADEBOOK_CLASS_SELECTED) {
            startActivity((Intent) argumentos[0]);
        }

    }

    /**
     * Errors reported through ActionInterface are ignored.
     */
    @Override
    public void OnErrorAction(GenericalError ge) {

    }

    /**
     * Nothing extra is refreshed on resume; data is loaded once, from initApp.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Starts the push-token registration, then logs in again by posting the saved credentials.
     * Success stores the fresh LoginResponse and may show the debtor dialog; GPA types are
     * reloaded after success and after failure alike.
     */
    private void renewToken() {

        getFirebaseToken();

        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();

                LoginResponse respuesta = (LoginResponse) result;

                if (respuesta != null) {
                    if (respuesta.getUser() != null) {

                        // Runs before saveUser below, so the Crashlytics id is the email of the
                        // user saved before this response.
                        FirebaseCrashlytics.getInstance().setUserId(getSavedUser().getUser().getEmail());

                    }

                    saveUser(respuesta);

                    // Read back after the save, so the debtor flag comes from this response.
                    if (getSavedUser().isIs_debtor()) {
                        showDebtorDialog();
                    }
                }
                getGPATypes();

            }

            @Override
            public void OnError(GenericalError ge) {
                AppUtils.showGenericMessge(ParentDashboardActivity.this, ge);

                getGPATypes();
            }
        });

        // The body is the saved credentials, with an empty header map instead of the common
        // headers the other requests send.
        helper.postRequestWithParams(getCredentials(), CollegeOneAuth.LOGIN, LoginResponse.class, new HashMap<>());

    }


    /**
     * The success listener is bound to this activity, so it is removed when the activity stops;
     * failures have no listener. Success sends the token to the app server and then starts the SNS
     * registration.
     */
    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();

                sendTokenToServer(token);

                new RegisterIdForAWS().execute();
            }
        });
    }

    /**
     * Posts the device token with the common headers; the response is only logged, and errors are
     * ignored.
     */
    private void sendTokenToServer(String token) {

        NetHelper helper = new NetHelper(this);
        ApiSendTokenToServer data = new ApiSendTokenToServer();
        data.setDevice_token(token);

        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                Log.e(TAG, result.toString());
            }

            @Override
            public void OnError(GenericalError ge) {

            }
        });
        helper.postRequestWithParams(data, CollegeOneAuth.SENDTOKENTOSERVER, Object.class, getCommonHeaders());


    }


}
