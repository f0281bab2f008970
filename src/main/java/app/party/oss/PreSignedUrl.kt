package app.party.oss

/** The answer of oss/getPreSignedUrl: the URL the file is PUT to. */
data class PreSignedUrl(val url: String)
