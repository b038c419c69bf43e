/*
 * Shows the user's notifications grouped by date in a paged, searchable list, and lets the user
 * open, swipe-delete or clear them. Every fetch goes through NotificationsViewModel, and its
 * result comes back on a flow that the collectors in onCreate apply to two parallel lists:
 * notificationsList, with one group per date, and datesList. The updated lists are then pushed to
 * NotificationsListAdapter. paginatorCount is shared state: each request sets it first, and the
 * list collector reads it to decide whether a result replaces the lists (page 1) or is merged into
 * them. The adapter shows each date as a header row before its items, so swiped positions are
 * mapped back to group and item indices by getNotificationPositionFromFlatList.
 */
package com.pellavel.pellavel.ui.notifications

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityNotificationsBinding
import com.pellavel.pellavel.model.Notification
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsActivity
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsActivity
import com.pellavel.pellavel.utils.AppUtils
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt injects this activity with BaseActivity as its base, and BaseActivity receives the error
 * flow from setErrorListLiveData.
 */
@AndroidEntryPoint(BaseActivity::class)
class NotificationsActivity: Hilt_NotificationsActivity(), OnNotificationClickListener {

    lateinit var binding: ActivityNotificationsBinding
    /**
     * True from the moment a later page is requested until its result is applied. It stops the
     * scroll listener from asking again while scroll events keep firing at the bottom.
     */
    var isLoading: Boolean = false
    lateinit var notificationsListAdapter: NotificationsListAdapter
    private var searchRunnable: Runnable? = null
    /**
     * Taken from every list response, so paging follows the total for the current query.
     */
    var totalPageCount: Int = 0
    /**
     * Holds one inner list per date, in the same order as datesList. Merging looks up a date's
     * index in datesList and uses that index here, so the two lists must stay aligned.
     */
    var notificationsList = mutableListOf<MutableList<Notification>>()
    var datesList = mutableListOf<String>()
    /**
     * Holds the page last requested. A value of 1 when a result arrives makes the collector
     * replace the lists instead of merging.
     */
    var paginatorCount = 1
    private val notificationsViewModel : NotificationsViewModel by viewModels()
    /**
     * Flat adapter position of the last row sent for deletion, kept so the delete result can
     * remove the same row locally.
     */
    var lastSwipedPos = -1
    /**
     * Lowercased search text. It is sent with paging and refetch requests and decides which empty
     * view is shown.
     */
    var searchBarText =""

    private val handler = android.os.Handler(Looper.getMainLooper())

    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return  notificationsViewModel.errorListLiveData
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = notificationsViewModel
        setContentView(binding.root)

        // The adapter gets the list objects as they are now. The activity later reassigns both
        // lists, so every change is handed over again through updateList.
        notificationsListAdapter = NotificationsListAdapter(datesList,notificationsList, this)
        binding.rvNotificationList.adapter =notificationsListAdapter
        itemTouchHelper.attachToRecyclerView(binding.rvNotificationList)

        binding.rvNotificationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is on screen.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    // Reaching the end of the list requests the next page, if there is one
                    loadMoreNotifications()
                }
            }
        })


        binding.ivHome.setOnClickListener {
            onBackPressed()
        }

        binding.etSearchNotifications.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val queryText = s.toString().lowercase()
                val searchKey = s.toString().lowercase()
                searchBarText = searchKey
                // Each keystroke cancels the pending search and schedules a new one after
                // AppUtils.SEARCH_TIMER, so only the text left when typing pauses is sent.
                searchRunnable?.let { handler.removeCallbacks(it) }
                searchRunnable = Runnable {
                    // Resetting to page 1 makes the result replace the previous query's lists
                    // rather than merge into them.
                    paginatorCount = 1
                    notificationsViewModel.getNotificationsList(paginatorCount, queryText,100)
                }
                handler.postDelayed(searchRunnable!!, AppUtils.SEARCH_TIMER)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        lifecycleScope.launch {
            notificationsViewModel.notificationsListResult.collectLatest { response ->
                if (response != null) {
                    val newList = response.list.toMutableList()
                    val newDates = response.dates.toMutableList()
                    val searchkey = searchBarText
                    println(searchkey)

                    // Page 1 replaces both lists. Later pages are merged by date: items go into
                    // the existing group with the same date, and groups with a new date are
                    // appended along with their date.
                    if (paginatorCount == 1) {
                        notificationsList = response.list.toMutableList()
                        datesList = response.dates.toMutableList()

                    } else {
                        for (index in newList.indices) {
                            // Merge example: with datesList ["A","B"] and a page with dates
                            // ["B","C"], the page's B items are appended to group 1. C then
                            // becomes group 2, and "C" is added to datesList.
                            val existingIndex = datesList.indexOf(newDates[index])
                            if (existingIndex >= 0) {
                                notificationsList[existingIndex].addAll(newList[index])
                            } else {
                                notificationsList.add(newList[index])
                                datesList.add(newDates[index])
                            }
                        }
                    }

                    // Empty screen handling
                    if (notificationsList.isEmpty()) {
                        binding.rvNotificationList.visibility = View.GONE
                        binding.ivClearAll.isEnabled = false
                        // An empty search field shows the plain empty view; otherwise the
                        // no-results view for the search is shown.
                        if (searchBarText.isEmpty()) {
                            binding.llEmptyNotifications.visibility = View.VISIBLE
                            binding.llEmptySearchNotifications.visibility = View.GONE
                        } else {
                            binding.llEmptySearchNotifications.visibility = View.VISIBLE
                            binding.llEmptyNotifications.visibility = View.GONE
                        }
                    } else {
                        binding.llEmptyNotifications.visibility = View.GONE
                        binding.llEmptySearchNotifications.visibility = View.GONE
                        binding.rvNotificationList.visibility = View.VISIBLE
                        binding.ivClearAll.isEnabled = true
                        binding.ivClearAll.setTextColor(getColor(R.color.c292F30))
                    }

                    // Always update list with available data
                    notificationsListAdapter.updateList(datesList, notificationsList)
                    totalPageCount = response.totalPage!!
                    isLoading = false
                }
            }
        }

        lifecycleScope.launch {
            notificationsViewModel.clearNotificationResult.collectLatest { response ->
                if(response!=null){
                    // Fresh empty lists are handed to the adapter once the clear request reports a
                    // result.
                    notificationsList = mutableListOf()
                    datesList = mutableListOf()
                    notificationsListAdapter.updateList(datesList, notificationsList)
                    binding.llEmptyNotifications.visibility = View.VISIBLE
                }

            }
        }
        lifecycleScope.launch {
            notificationsViewModel.deleteNotificationResult.collectLatest { response ->
                if (response != null) {
                    // Maps the stored flat position against the lists as they are when the result
                    // arrives; header or out-of-range positions do nothing.
                    val result = getNotificationPositionFromFlatList(lastSwipedPos)
                    result?.let { (groupIndex, itemIndex) ->

                        if (groupIndex in notificationsList.indices) {
                            val group = notificationsList[groupIndex]

                            if (itemIndex in group.indices) {
                                // The item is removed locally first, then page 1 is fetched
                                // again with the current search text.
                                group.removeAt(itemIndex)
                                notificationsListAdapter.updateList(datesList, notificationsList)
                                paginatorCount = 1
                                notificationsViewModel.getNotificationsList(paginatorCount, searchBarText,100)

                            }
                        }
                    }
                }
            }
        }

        binding.ivClearAll.setOnClickListener {
            clearAllNotifications()
        }


    }


    /**
     * Requests the next page only while pages remain. For example, with totalPageCount 3 and
     * paginatorCount 3 nothing is sent and isLoading stays false.
     */
    private fun loadMoreNotifications() {
        if (paginatorCount < totalPageCount) {
            paginatorCount += 1
            isLoading = true
            notificationsViewModel.getNotificationsList(paginatorCount, searchBarText,100)
        }
    }

    /**
     * Swipe-only helper: no drag directions are given and onMove returns false, so rows can only
     * be swiped left.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            handleSwipeLeft(position)
            // Rebinding the row brings it back after the swipe animation. The item only leaves the
            // list when the delete result arrives.
            notificationsListAdapter.notifyItemChanged(position)
        }
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {


            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val itemView = viewHolder.itemView

                // The background covers only the strip uncovered by the swipe, from the right edge
                // leftwards by the size of dX.
                val background = ColorDrawable(Color.parseColor("#FFF33708"))
                if(dX<0) {
                    // Left swipe
                    background.setBounds(
                        itemView.right + dX.toInt(),
                        itemView.top,
                        itemView.right,
                        itemView.bottom
                    )
                    background.draw(c)

                    val paint = Paint().apply {
                        color = Color.WHITE
                        textSize = 40f
                        isAntiAlias = true
                        textAlign = Paint.Align.RIGHT
                    }
                    val text = "Clear"
                    val padding = 16
                    val textWidth = paint.measureText(text)
                    // With right-aligned text, textX is the label's right edge. Example: right
                    // 1080, dX -300 and text width 100 put the background start at 780 and the
                    // text at 796 to 896, which is 16 px inside the strip. The label therefore
                    // moves with the swiped edge.
                    val textX = itemView.right + dX.toInt() + textWidth + padding
                    // The row's vertical centre plus half the text size is used as the baseline,
                    // so the label sits roughly centred.
                    val textY = itemView.top + (itemView.bottom - itemView.top) / 2 + paint.textSize / 2
                    c.drawText(text, textX, textY, paint)
                }else{
                    // Right or zero offsets get no background, because zero-size bounds draw
                    // nothing.
                    background.setBounds(0, 0, 0, 0)
                    background.draw(c)
                }
                // super moves the row by dX and is called only in the swipe state.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }

    })

    /**
     * Sends a delete request for one notification. A header position maps to null, so nothing is
     * sent for it.
     */
    private fun handleSwipeLeft(position: Int) {


        val result = getNotificationPositionFromFlatList(position)

        result?.let { (groupIndex, itemIndex) ->
            val deletedItem = notificationsList[groupIndex][itemIndex]

            val jsonObject = JSONObject()
            // profile_id is read from preferences as a string and converted with toInt.
            jsonObject.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id","")!!.toInt())
            jsonObject.put("id",deletedItem.id)
            jsonObject.put("type","individual")
            // Set only when a request is actually sent, for use by the deleteNotificationResult
            // collector.
            lastSwipedPos = position

            notificationsViewModel.deleteOneNotification(jsonObject)

        }
    }



    /**
     * Each group takes one header row followed by its items. With group sizes [2,3], position 0 is
     * a header, 1 and 2 are group 0, 3 is a header and 4 to 6 are group 1. For position 4, the
     * offset in group 0 is 4, which is more than 2, so currentIndex becomes 3. The offset in group
     * 1 is then 1, which gives (1,0). Position 3 gives offset 0 and returns null, and position 7
     * runs past every group and returns null.
     */
    fun getNotificationPositionFromFlatList(position: Int): Pair<Int, Int>? {
        var currentIndex = 0
        for ((groupIndex, group) in notificationsList.withIndex()) {
            val positionWithInGroup = position - currentIndex
            if (positionWithInGroup == 0) {
                return null
            } else if (positionWithInGroup <= group.size) {
                return Pair(groupIndex, positionWithInGroup - 1)
            }

            currentIndex += group.size + 1 // +1 for the header
        }
        return null
    }



    /**
     * Shows the empty state at once without waiting for the server. The lists themselves are
     * emptied in the clearNotificationResult collector.
     */
    private fun clearAllNotifications(){
        notificationsViewModel.clearNotifications()
        binding.llEmptyNotifications.visibility = View.VISIBLE
        binding.rvNotificationList.visibility = View.GONE
        binding.llEmptySearchNotifications.visibility = View.GONE
        binding.ivClearAll.isEnabled = false
        binding.ivClearAll.setTextColor(getColor(R.color.c4D292F30))
    }

    /**
     * Runs on the first start as well as on every return, and always reloads page 1 with an empty
     * query whatever the search field holds.
     */
    override fun onResume() {
        super.onResume()
        paginatorCount = 1
        notificationsViewModel.getNotificationsList(paginatorCount, "",100)
    }

    /**
     * Only notifications whose isActive is true navigate. A null or false value, or a type id
     * other than 1 to 5, does nothing.
     */
    override fun OnNotificationClick(notification: Notification) {

      if(notification.isActive == true) {
          when(notification.notificationTypeId){
              1->{
                  val intent = Intent(this, PollenDetailsActivity::class.java)
                  // CLEAR_TASK together with NEW_TASK makes the target the only activity of a
                  // fresh task, and finish() ends this one as well.
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(intent)
                  finish()
              }
              2->{
                  val intent = Intent(this, AQIDetailsActivity::class.java)
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(intent)
                  finish()
              }
              3,4->{
                  val intent = Intent(this, DashboardActivity::class.java)
                  // Types 3 and 4 pass notify_view TreatmentModule, while type 5 passes
                  // DiaryModule; both add notification_from as true.
                  intent.putExtra("notification_from",true)
                  intent.putExtra("notify_view","TreatmentModule")

                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(intent)
                  finish()
              }
              5->{
                  val intent = Intent(this, DashboardActivity::class.java)
                  intent.putExtra("notification_from",true)
                  intent.putExtra("notify_view", "DiaryModule")
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(intent)
                  finish()
              }




          }
      }
    }
}
