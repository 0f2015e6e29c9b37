/*
 * The constructor fills a label map whose keys decide which permissions count as known. The filter
 * and diff methods test permission strings against those keys. getPermissionRank, used by
 * PermissionComparator, orders the known permissions. request followed by subscribe checks which
 * requested permissions are held and, for the missing ones, attaches a PermissionFragment and asks
 * the system through it. Every method except request, subscribe and setDebug is synchronized on
 * the instance.
 */
package gov.lorrivel;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.mymedia.file.manager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import tk.app.common.util.AppContextProvider;

/**
 * Requests runtime permissions for an activity, and maps a fixed set of permissions to label
 * strings. Only keys of this map count as known anywhere in this class.
 */
public class PermissionHelper implements Subscription {
	/**
	 * Maps a permission name to a string resource id; its key set is what isKnownPermission checks
	 * against.
	 */
	private HashMap<String, Integer> permissionLabels = new HashMap<String, Integer>();
	private FragmentActivity activity;
	/**
	 * Set by request and read by subscribe, so request must come first; subscribe on a helper
	 * never given permissions throws NullPointerException when it iterates this array.
	 */
	private String[] requested;
	
	public PermissionHelper(FragmentActivity activity) {
		this.activity = activity;
		permissionLabels.put("android.permission.WRITE_CONTACTS", R.string.jg);
		permissionLabels.put("android.permission.CALL_PHONE", R.string.j5);
		permissionLabels.put("android.permission.PROCESS_OUTGOING_CALLS", R.string.j_);
		
		// The call log permissions are added only on API 16 and above; on older devices they count
		// as unknown, and every filter here drops them.
		if (Build.VERSION.SDK_INT >= 16) {
			permissionLabels.put("android.permission.WRITE_CALL_LOG", R.string.jf);
		}
		permissionLabels.put("android.permission.SEND_SMS", R.string.je);
		permissionLabels.put("android.permission.CAMERA", R.string.j6);
		permissionLabels.put("android.permission.ACCESS_FINE_LOCATION", R.string.j9);
		permissionLabels.put("android.permission.READ_SMS", R.string.jc);
		permissionLabels.put("android.permission.RECEIVE_SMS", R.string.jd);
		permissionLabels.put("android.permission.READ_CONTACTS", R.string.jb);
		
		if (Build.VERSION.SDK_INT >= 16) {
			permissionLabels.put("android.permission.READ_CALL_LOG", R.string.ja);
		}
		
		permissionLabels.put("android.permission.GET_ACCOUNTS", R.string.j7);
		permissionLabels.put("android.permission.INTERNET", R.string.j8);

	}
	
	/**
	 * Compares against each key with exact, case-sensitive equals, so the result matches
	 * permissionLabels.containsKey.
	 */
	private synchronized boolean isKnownPermission(String permission) {
		boolean isKnown = false;
		Set<String> permissionKeys = permissionLabels.keySet();
		for (String key : permissionKeys) {
			if (permission.equals(key)) {
				isKnown = true;
				break;
			}
		}
		return isKnown;
	}
	
	public synchronized List<String> filterKnown(String permissions[]) {
		List<String> knownPermissions = new ArrayList<String>();
		// A null or empty array yields an empty list.
		if (permissions != null && permissions.length > 0) {
			for (String permission : permissions) {
				if (isKnownPermission(permission)) {
					knownPermissions.add(permission);
				}
			}
		}
		
		if (knownPermissions.size() > 0) {
			// Collections.sort is stable, so permissions of equal rank keep their input order; for
			// example, {INTERNET, READ_SMS, SEND_SMS} sorts to {SEND_SMS, READ_SMS, INTERNET}.
			Collections.sort(knownPermissions, new PermissionComparator(this));
		}
		
		return knownPermissions;
	}
	
	public synchronized List<String> filterExcluding(String[] permissions, String[] excludePermissions) {
		List<String> knownPermissions = new ArrayList<String>();
		boolean skipPermission = true;
		
		for (String permission : permissions) {
			// Here skipPermission true means no exclude entry matched, so the permission may be
			// kept. The exclusion test ignores case but the known test does not, and unlike
			// filterKnown the result is not sorted. For example, {CAMERA, SEND_SMS} with excludes
			// {android.permission.camera} returns only SEND_SMS.
			skipPermission = true;
			for (String excludePermission : excludePermissions) {
				if (permission.equalsIgnoreCase(excludePermission)) {
					skipPermission = false;
					break;
				}
			}

			if (skipPermission && isKnownPermission(permission)) {
				knownPermissions.add(permission);
			}
		}
		
		return knownPermissions;
	}
	
	public synchronized String[] getRequestedPermissions(String packageName) {
		String[] requestedPermissions = null;
		
		PackageManager pm = AppContextProvider.getContext().getPackageManager();
		PackageInfo pkgInfo = null;
		
		try {
			// GET_PERMISSIONS makes getPackageInfo fill requestedPermissions; a package that is
			// not installed throws NameNotFoundException, which is printed and leads to a null
			// result.
			pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (pkgInfo != null) {
			// PackageInfo.requestedPermissions is itself null when the package requests none, so
			// callers must handle null in both cases.
			requestedPermissions = pkgInfo.requestedPermissions;
		}

		return requestedPermissions;
	}
	
	public synchronized int getLabelResource(String permission) {
		// Only keys of the map may be passed: for any other permission get returns null, and
		// unboxing that to int throws NullPointerException.
		return permissionLabels.get(permission);
	}
	
	public synchronized int getPermissionRank(String permission) {
		// A permission not named below, including any unknown one, keeps rank 4 and so sorts last.
		int rank = 4;
		
		if (permission.equals("android.permission.CALL_PHONE") ||
				permission.equals("android.permission.WRITE_CONTACTS") ||
				permission.equals("android.permission.PROCESS_OUTGOING_CALLS") ||
				permission.equals("android.permission.WRITE_CALL_LOG")) {
			// Rank 1 covers CALL_PHONE, WRITE_CONTACTS, PROCESS_OUTGOING_CALLS, WRITE_CALL_LOG and
			// SEND_SMS; rank 2 covers camera, fine location, the SMS and contact read or receive
			// permissions, READ_CALL_LOG and GET_ACCOUNTS; rank 3 covers INTERNET.
			rank = 1;
		}
		else if (permission.equals("android.permission.SEND_SMS")) {
			rank = 1;
		}
		else if (permission.equals("android.permission.CAMERA") ||
				permission.equals("android.permission.ACCESS_FINE_LOCATION")
				) {
			rank = 2;
		}
		else  if (permission.equals("android.permission.READ_SMS") ||
				permission.equals("android.permission.RECEIVE_SMS") ||
				permission.equals("android.permission.READ_CONTACTS") ||
				permission.equals("android.permission.READ_CALL_LOG")) {
			rank = 2;
		}
		else if (permission.equals("android.permission.GET_ACCOUNTS")) {
			rank = 2;
		}
		else if (permission.equals("android.permission.INTERNET")){
			rank = 3;
		}
		
		return rank;
	}

	public synchronized boolean hasNewPermission(String[] oldPermissions, String[] newPermissions) {
		// With no old list, any new list counts as having a new permission, even an empty one.
		if (oldPermissions == null)
			return true;
		
		boolean permissionDiffFound = false, skipPermission = false;
		// Returns true at the first new permission that is known and not matched, ignoring case,
		// in the old list. For example, old {CAMERA} with new {CAMERA, READ_SMS} gives true, while
		// a new entry missing from the label map gives false.
		for (String permission : newPermissions) {
			skipPermission = true;
			for (String oldPermission : oldPermissions) {
				if (permission.equalsIgnoreCase(oldPermission)) {
					skipPermission = false;
					break;
				}
			}
			
			if (skipPermission && isKnownPermission(permission)) {
				permissionDiffFound = true;
				break;
			}
		}
		
		return permissionDiffFound;
	}

	/**
	 * Only stores the array and returns this, so the call can be chained straight into subscribe.
	 */
	public PermissionHelper request(String... permissions) {
		requested = permissions;
		return this;
	}

	/**
	 * Answers true at once when every requested permission is held; otherwise asks the user, and
	 * the answer (true only if all are granted) comes when the user has chosen.
	 */
	public void subscribe(ResultCallback<Boolean> callback) {
		// The callback receives this helper before any permission is checked.
		callback.onSubscribe(this);
		List<String> missing = new ArrayList<String>();
		for (String permission : requested) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.onSuccess(true);
			return;
		}
		PermissionFragment fragment = new PermissionFragment();
		fragment.callback = callback;
		// commitNow attaches the fragment synchronously, so it is already added when
		// requestPermissions is called on it below, with request code 1.
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
		// Only the permissions not yet held are asked for.
		fragment.requestPermissions(missing.toArray(new String[0]), 1);
	}

	/**
	 * This helper keeps no log, so there is nothing to switch.
	 */
	public void setDebug(boolean debug) {
	}
}
