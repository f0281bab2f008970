package app.actions


/**
 * The page asks whether it may open deep links; the handler reads nothing from the request.
 */
class DeeplinkSupportRequest
