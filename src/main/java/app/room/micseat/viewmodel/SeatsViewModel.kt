/*
 * Concrete seat view model that adds nothing to BaseSeatsTemplateViewModel.
 */
package app.room.micseat.viewmodel

import com.calviren.misu.room.micseat.BaseSeatsTemplateViewModel

class SeatsViewModel : BaseSeatsTemplateViewModel()
