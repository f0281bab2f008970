package com.calviren.frame.room.data

import app.result.ApiError

/** The room asked for does not exist (or the user has none). */
class RoomNoExistError : ApiError()

/** A room info request answered no room for the id asked. */
class RoomInfoSizeError : ApiError()

/** The user's mic seat is muted, so the mic cannot be opened. */
class RoomMicSeatMuteError : ApiError()

/** No room is joined. */
class RoomNoJoinedError : ApiError()

/** The joined room changed while a call was under way. */
class RoomJoinedChangedError : ApiError()

/** A join to the same room is already under way. */
class RoomSameJoiningError : ApiError()

/** A join is already under way. */
class RoomJoiningError : ApiError()

/** Rejoining again too soon after the last join. */
class RoomRejoiningTooOftenError : ApiError()
