package app.room.seatvm

import com.calviren.misu.room.micseat.BaseSeatsTemplateViewModel

/**
 **麦位/话筒的seats template
 */
class MicSeatsViewModel : BaseSeatsTemplateViewModel()
