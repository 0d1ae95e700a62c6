package app.model

// region Class Companion
public object SLSignupResponseCompanion
// endregion
