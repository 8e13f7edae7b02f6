/* Stand-in for the native library of the MSA OAID SDK (a device-id vendor SDK, not served). MyApplication only
 * loads it; nothing in the app calls into it, so the library is empty. Built by tools/android-res.sh. */
