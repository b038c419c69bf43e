/*
 * Shows one day's pollen reading and a per-category forecast. A coroutine started in onCreate
 * collects the view model's pollenDetailsResult, fills today's count, status and arc progress, and
 * stores the response in pollenChartData and pollenSeverityList. setChartView then draws the bar
 * chart and calls setForecastList for whichever of trees, weeds or grasses selectedPollenType
 * holds. The three tab click handlers change that string and redraw from the stored response, so
 * they never fetch data. onResume asks the view model to load again, and each new result passes
 * through the same collector.
 */
package com.pellavel.pellavel.ui.pollen_details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityPollenDetailsBinding
import com.pellavel.pellavel.model.PollenCountForecast
import com.pellavel.pellavel.model.PollenDetailsResponse
import com.pellavel.pellavel.model.SeverityScale
import com.pellavel.pellavel.model.Types
import com.pellavel.pellavel.utils.capitalizeWords
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class PollenDetailsActivity : Hilt_PollenDetailsActivity() {

    lateinit var binding: ActivityPollenDetailsBinding
    private val pollenDetailsViewModel: PollenDetailsViewModel by viewModels()
    var pollenChartData: PollenDetailsResponse? = null
    var pollenSeverityList: List<SeverityScale> = ArrayList()

    /**
     * Hands the view model's error flow to the base activity through this override.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return pollenDetailsViewModel.errorListLiveData
    }

    private lateinit var pollenTypeListAdapter: PollenTypeListAdapter

    /**
     * These are the three gradient stops for the arc progress bar, applied once in onCreate.
     */
    private val colors = intArrayOf(
        Color.parseColor("#20CE7A"),
        Color.parseColor("#FFA200"),
        Color.parseColor("#E90005")

    )
    /**
     * Must be "trees", "weeds" or "grasses". With any other value the chart is empty and
     * setForecastList leaves the type list and heading unchanged.
     */
    private var selectedPollenType = "trees"
    private var pollenTypeLists : List<Types> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPollenDetailsBinding.inflate(layoutInflater)
        // The layout binds the view model directly, so the binding needs a lifecycle owner to
        // observe it.
        binding.lifecycleOwner = this
        binding.viewModel = pollenDetailsViewModel
        setContentView(binding.root)


        binding.ivHome.setOnClickListener {
            finish()
        }
        binding.arcProgressbar.setLinearGradientProgress(true, colors)

        // Each tab highlights itself, resets the other two and redraws from pollenChartData.
        // Before any response arrives, this draws an empty chart and an empty type list.
        binding.tvTrees.setOnClickListener {
            selectedPollenType= "trees"
            binding.tvTrees.setBackgroundResource(R.drawable.bg_allergen_selected)
            binding.tvWeed.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            binding.tvGrasses.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            setChartView()
        }

        binding.tvWeed.setOnClickListener {
            selectedPollenType= "weeds"
            binding.tvTrees.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            binding.tvWeed.setBackgroundResource(R.drawable.bg_allergen_selected)
            binding.tvGrasses.setBackgroundResource(R.drawable.bg_treatment_un_selected)

            setChartView()
        }
        binding.tvGrasses.setOnClickListener {
            selectedPollenType= "grasses"
            binding.tvTrees.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            binding.tvWeed.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            binding.tvGrasses.setBackgroundResource(R.drawable.bg_allergen_selected)

            setChartView()
        }


        lifecycleScope.launch {
            pollenDetailsViewModel.pollenDetailsResult.collectLatest { pollenDetailsResponse ->
                pollenDetailsResponse?.let { data ->
                    binding.tvPollenLevel.text = data.todayPollen!!.pollenCount.toString()
                    binding.tvPollenStatus.text = data.todayPollen!!.pollenStatus!!.capitalizeWords()
                    binding.tvPollenStatus.setTextColor(Color.parseColor(data.todayPollen!!.textColor))


                    // mutate() gives this view its own drawable state, so setColor does not
                    // recolour other views that use bg_home_pollen.
                    val shape = getDrawable(R.drawable.bg_home_pollen)?.mutate() as GradientDrawable
                    shape.setColor(Color.parseColor(data.todayPollen!!.backgroundColor))
                    binding.tvPollenStatus.background = shape

                    // The count is taken on a 0–5 scale and mapped to a percentage, so a count of
                    // 3 gives 3 / 5.0 * 100 = 60.
                    val progress = ((pollenDetailsResponse.todayPollen!!.pollenCount!! / 5.0) * 100).toFloat()
                    binding.arcProgressbar.setProgress(progress)


                    pollenSeverityList = pollenDetailsResponse.severityScale
                    binding.tvPredominantPollen.text = pollenDetailsResponse.todayPollen!!.pollenDominant

                    // The response is kept here so tab clicks can redraw without a new fetch.
                    pollenChartData = pollenDetailsResponse
                    setChartView()

                }
            }
        }

        binding.ivSeverityLevel.setOnClickListener {
            showSeverityScaleBottomSheet()
        }

        // The adapter starts with an empty list. setForecastList later replaces its contents
        // through updatePollenTypeList.
        pollenTypeListAdapter = PollenTypeListAdapter(this,pollenTypeLists)
        binding.rvPollenTypes.adapter = pollenTypeListAdapter


    }

    /**
     * Builds one bar per forecast item of the selected category. The bar's x value is the item's
     * index and its y value is the item's count, with a null count drawn as 0. For example, [{date
     * "Mon", count 2}, {date "Tue", count null}] gives bars (0,2) and (1,0) with labels Mon and
     * Tue.
     */
    fun setChartView() {
        binding.forecastChart.visibility = View.VISIBLE

        val barChart : BarChart = binding.forecastChart
        val entries = ArrayList<BarEntry>()
        val xAxis = barChart.xAxis

        val dataList : ArrayList<PollenCountForecast> =  when (selectedPollenType) {
            "trees" -> pollenChartData?.trees?.forecast ?: ArrayList()
            "weeds" -> pollenChartData?.weeds?.forecast ?: ArrayList()
            "grasses" -> pollenChartData?.grasses?.forecast ?: ArrayList()
            else -> ArrayList()
        }
        val labels = ArrayList<String>()
        for ((index, data) in dataList.withIndex()) {
            data.date?.let { labels.add(it) }
            entries.add(BarEntry(index.toFloat(), (data.pollenCount ?: 0).toFloat()))
        }
        // IndexAxisValueFormatter shows the label whose index matches each bar's x value.
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        val dataSet = BarDataSet(entries, "Bar Data")
        dataSet.color = Color.parseColor("#D8D0F0")
        val barData = BarData(dataSet)
        barData.barWidth = 0.5f
        barChart.description.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.axisRight.isEnabled = false
        binding.forecastChart.xAxis.setDrawGridLines(true)
        binding.forecastChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        dataSet.setDrawValues(false)
        val leftAxis = barChart.axisLeft
        // The left axis is fixed at 0–5 in steps of 1, the same scale the arc progress uses.
        leftAxis.granularity = 1f
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 5f
        xAxis.textSize = 8f
        xAxis.granularity = 1f
        barChart.data = barData
        // invalidate() forces the chart to redraw with the new data.
        barChart.invalidate()

        // The type list and its heading are refreshed on every chart redraw, so they always match
        // the selected category.
        setForecastList()

    }
    /**
     * Picks the selected category's types and heading string, then pushes the list into the
     * existing adapter instead of creating a new one.
     */
    private fun setForecastList() {
        when (selectedPollenType) {
            "trees" -> {
                pollenTypeLists =
                    pollenChartData?.trees?.types ?: ArrayList()
                binding.tvPollenType.text=  getString(R.string.weather_details_tree_types)

            }

            "weeds" -> {
                pollenTypeLists = pollenChartData?.weeds?.types ?: ArrayList()
                binding.tvPollenType.text=  getString(R.string.weather_details_weed_types)
            }

            "grasses" -> {
                pollenTypeLists = pollenChartData?.grasses?.types ?: ArrayList()
                binding.tvPollenType.text=  getString(R.string.weather_details_grass_types)

            }
        }
        pollenTypeListAdapter.updatePollenTypeList(pollenTypeLists)
    }

    /**
     * Builds a new dialog each time it is opened. The adapter is built from pollenSeverityList as
     * it is at that moment, so the list is empty until a response has arrived.
     */
    private fun showSeverityScaleBottomSheet() {

        val view: View = layoutInflater.inflate(R.layout.bottom_sheet_pollen_severity_scale, null)
        val dialog = BottomSheetDialog(this@PollenDetailsActivity, R.style.BottomSheetDialog)

        dialog.setContentView(view)

        // This looks up the Material bottom sheet container, which only exists after
        // setContentView. That is why the custom rounded background is applied at this point.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        // The sheet can also be closed with back or an outside tap, as well as by the two buttons
        // below.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()


        val btOkay: Button = view.findViewById(R.id.btOkay)
        val ivCloseDialog: ImageView = view.findViewById(R.id.ivCloseDialog)
        val rvSeverityScale: RecyclerView = view.findViewById(R.id.rvSeverityScale)

        val severityScaleListAdapter = SeverityScaleListAdapter(this,pollenSeverityList)
        rvSeverityScale.adapter=severityScaleListAdapter
        
        btOkay.setOnClickListener {
            dialog.dismiss()
        }

        ivCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Runs on every resume, including the first one after onCreate, so returning to the screen
     * reloads the data. The result arrives through the collector started in onCreate.
     */
    override fun onResume() {
        super.onResume()
        pollenDetailsViewModel.getPollenForecastDetails()
    }
}
