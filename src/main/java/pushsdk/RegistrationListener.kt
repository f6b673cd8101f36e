package pushsdk

/** Told the phone maker's push token once [PushSdk] has one (an empty id is never passed on). */
abstract class RegistrationListener {
    abstract fun onRegistered(registId: String)
}
