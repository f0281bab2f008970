package upload.model

/** Body of v1/image/check: the hash of the image about to be uploaded. */
data class ImageCheckRequest(val imageHash: String)

/** Answer of v1/image/check: code 0 lets the upload go on. */
data class ImageCheckResponse(val code: Int)

/** Body of v1/image/append: the uploaded image's URL and its hash. */
data class ImageAppendRequest(val imageUrl: String, val imageHash: String)
