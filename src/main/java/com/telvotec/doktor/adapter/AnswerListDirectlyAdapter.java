/*
 * Shows a test's questions in a RecyclerView in one of three ways: as video rows that open
 * VideoActivity, as answer bubbles the student taps, or as graded bubbles that paint the real
 * answer and the student's answer. getItemViewType picks the row kind for each position from the
 * headerHolder entries, and onCreateViewHolder inflates the matching layout unless isCameTestVideo
 * forces the video layout for every row. In answer mode the constructor builds one submission map
 * per position in arrayHash. Bubble taps write the chosen letter into that map, and every bind or
 * tap passes the whole array to the PassStudentAnswers.View given to the constructor. Positions
 * index questions, arrayHash and the header counts alike, so header rows take up entries of the
 * question list.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.VideoActivity;
import com.telvotec.doktor.model.HeaderHolder;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements PassStudentAnswers.View with an empty callback; the recorded answers are sent to the
 * view field instead.
 */
public class AnswerListDirectlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements PassStudentAnswers.View{

    /**
     * One entry per adapter position, header rows included; getItemCount returns its size.
     */
    private ArrayList<Question> questions;
    /**
     * Receives the whole arrayHash after each answer-mode bind and after each tap.
     */
    PassStudentAnswers.View view ;
    /**
     * Submission maps indexed by adapter position; filled only in answer mode, otherwise every
     * slot stays null.
     */
    private HashMap<String, Object>[] arrayHash;
    /**
     * Keeps the array passed to the constructor; the adapter records answers in arrayHash, not
     * here.
     */
    HashMap<String,Object>[] arrayHashHolder;
    /**
     * True for answer mode, with tappable bubbles and no play button; false for graded results.
     */
    private boolean isDirectlyAnswer;
    private Context context;
    /**
     * Header rows: each entry's getHeaderCount is the adapter position of a header. Null or empty
     * means no headers.
     */
    private ArrayList<HeaderHolder> headerHolder;
    /**
     * When true, every row is a video row, whatever getItemViewType returns.
     */
    private boolean isCameTestVideo;
    /**
     * Written into every submission map under yayinID.
     */
    private Integer publishId;
    private String headerName ="";

    /**
     * Everything is indexed by adapter position. data must be non-null, since its size sets the
     * length of arrayHash.
     */
    public AnswerListDirectlyAdapter(Context context, ArrayList<Question> data, PassStudentAnswers.View view, boolean isDirectlyAnswer, HashMap<String, Object>[] arrayHash, Integer publishId, ArrayList<HeaderHolder> headerHolder, boolean isCameTestVideo) {
        this.context=context;
        this.questions = data;
        this.view = view;
        this.isDirectlyAnswer = isDirectlyAnswer;
        this.arrayHashHolder = arrayHash;
        this.publishId = publishId;
        this.headerHolder = headerHolder;
        this.isCameTestVideo = isCameTestVideo;
        // One slot per question, headers included. In answer mode every slot gets its map here,
        // so questions whose rows were never on screen are sent with an empty answer.
        this.arrayHash = new HashMap[data.size()];
        // In result mode arrayHash stays all null, and uiUpdates reads it only in answer mode.
        if (isDirectlyAnswer) {
            for (int i = 0; i < data.size(); i++) this.arrayHash[i] = answerMap(i);
        }

    }

    /**
     * View types returned by getItemViewType; any type other than TYPE_ITEM is inflated as a
     * header.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Set to the type of the holder most recently created.
     */
    int typeHolder=0;
    /**
     * The video flag is checked first, so in video mode header positions also get a video row,
     * labelled from their question entry.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View view;
        if (isCameTestVideo){
            view = LayoutInflater.from(this.context).inflate(R.layout.row_answer_video, parent,false);
            viewHolder = new ViewHolderVideo(view);
        }else{

            if (viewType == TYPE_ITEM){
                view = LayoutInflater.from(this.context).inflate(R.layout.row_answer_bubbles, parent,false);
                typeHolder=TYPE_ITEM;
                viewHolder = new viewHolderBubbles(view);

            }else{
                view = LayoutInflater.from(this.context).inflate(R.layout.row_result_check_header, parent,false);
                typeHolder=TYPE_HEADER;
                viewHolder = new ViewHolderHeaders(view);
            }
        }

        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, so here too the video flag
     * decides the path.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof viewHolderBubbles){
            final viewHolderBubbles holderFinal = (viewHolderBubbles) holder;

            // When a header list is given, positions include header rows and position+1 would be
            // off. With a header at 0, the first question sits at position 1 and would read 2, so
            // the question's own number is shown. An empty but non-null list also takes this
            // branch.
            if (headerHolder!=null){
                holderFinal.questionNumber.setText(questions.get(position).getQuestionNo() !=null ? questions.get(position).getQuestionNo().toString() : "");
            }else{
                holderFinal.questionNumber.setText(Integer.toString(position+1));
            }

            // Paints the bubbles and, in answer mode, wires them; see uiUpdates.
            uiUpdates(holderFinal,position);

            // The play button appears only on graded rows whose question has a video link.
            if (!isDirectlyAnswer && questions.get(position).getVideoLink() !=null){
                holderFinal.playButton.setVisibility(View.VISIBLE);
            }else{
                holderFinal.playButton.setVisibility(View.GONE);
            }

            // Classes below 9 get four choices, so E is hidden; otherwise it is shown, also on a
            // holder recycled from a class-below-9 row.
            if (questions.get(position).getStudentClass() !=null && questions.get(position).getStudentClass()<9){
                holderFinal.choiceE.setVisibility(View.GONE);
            } else {
                holderFinal.choiceE.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind. It reads the position when tapped, not at
            // bind time, so a holder rebound to another row opens that row's video.
            holderFinal.playButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent videoIntent = new Intent(context, VideoActivity.class);
                    videoIntent.putExtra("videoUrl",questions.get(holder.getAdapterPosition()).getVideoLink());
                    videoIntent.putExtra("videoUrlMp4",questions.get(holder.getAdapterPosition()).getCryptoLinkMp4());
                    context.startActivity(videoIntent);
                }
            });
        }else if (holder instanceof ViewHolderHeaders){
            final ViewHolderHeaders holderHeaderFinal = (ViewHolderHeaders) holder;
            // The name is looked up for this position, since getItemViewType may have run for
            // another position since.
            for (int i = 0; i < headerHolder.size(); i++) {
                // All entries are scanned, so with duplicate counts the last name wins here,
                // whereas getItemViewType stops at the first match.
                if (headerHolder.get(i).getHeaderCount() == position)
                    holderHeaderFinal.header.setText(headerHolder.get(i).getHeaderName());
            }
        }
       else if (holder instanceof ViewHolderVideo){
           final ViewHolderVideo holderFinal = (ViewHolderVideo) holder;
           // Falls back to an empty label when the question has no number. This row has no
           // bubbles, so nothing is recorded in video mode.
           holderFinal.questionOrder.setText(questions.get(position).getQuestionNo() != null ? questions.get(position).getQuestionNo().toString() : "");
           holderFinal.rlRowAnswerVideoBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Sends the same two extras as the play button of a bubble row.
                   Intent videoIntent = new Intent(context, VideoActivity.class);
                   videoIntent.putExtra("videoUrl",questions.get(holder.getAdapterPosition()).getVideoLink());
                   videoIntent.putExtra("videoUrlMp4",questions.get(holder.getAdapterPosition()).getCryptoLinkMp4());
                   context.startActivity(videoIntent);
               }
           });
        }
    }


    /**
     * Counts header rows too, because questions holds one entry for every position.
     */
    @Override
    public int getItemCount() {
        return questions.size();
    }
    /**
     * Caches the views of a bubble row: six tappable layouts (A to E and empty), a thumbs-up and a
     * thumbs-down icon for each letter, and the play button.
     */
    public class viewHolderBubbles extends RecyclerView.ViewHolder{
        TextView questionNumber;
        RelativeLayout choiceA, choiceB,choiceC,choiceD,choiceE,choiceEmpty;
        ImageView thumbsUpA, thumbsUpB, thumbsUpC, thumbsUpD, thumbsUpE, thumbsDownA, thumbsDownB, thumbsDownC, thumbsDownD, thumbsDownE, playButton;
        private viewHolderBubbles(View mView){
            super(mView);
            questionNumber = mView.findViewById(R.id.tv_row_question_buble_q_num);
            choiceA = mView.findViewById(R.id.btn_row_answer_a);
            choiceB = mView.findViewById(R.id.btn_row_answer_b);
            choiceC = mView.findViewById(R.id.btn_row_answer_c);
            choiceD = mView.findViewById(R.id.btn_row_answer_d);
            choiceE = mView.findViewById(R.id.btn_row_answer_e);
            choiceEmpty = mView.findViewById(R.id.btn_row_answer_empty);

            thumbsUpA = mView.findViewById(R.id.iv_thumbs_up_a);
            thumbsUpB = mView.findViewById(R.id.iv_thumbs_up_b);
            thumbsUpC = mView.findViewById(R.id.iv_thumbs_up_c);
            thumbsUpD = mView.findViewById(R.id.iv_thumbs_up_d);
            thumbsUpE = mView.findViewById(R.id.iv_thumbs_up_e);

            thumbsDownA = mView.findViewById(R.id.iv_thumbs_down_a);
            thumbsDownB = mView.findViewById(R.id.iv_thumbs_down_b);
            thumbsDownC = mView.findViewById(R.id.iv_thumbs_down_c);
            thumbsDownD = mView.findViewById(R.id.iv_thumbs_down_d);
            thumbsDownE = mView.findViewById(R.id.iv_thumbs_down_e);

            playButton = mView.findViewById(R.id.iv_btn_play_video);
        }
    }

    /**
     * Holds a header row; its text is the name of the header at its position.
     */
    public class ViewHolderHeaders extends RecyclerView.ViewHolder{
        TextView header;
        private ViewHolderHeaders(View v){
            super(v);
            header = v.findViewById(R.id.tv_row_result_check_header);
        }
    }

    /**
     * Caches the number label and the tappable area that opens the video of a video-mode row.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder{
        TextView questionOrder;
        RelativeLayout rlRowAnswerVideoBtn;
        private ViewHolderVideo(View v){
            super(v);
            questionOrder = v.findViewById(R.id.tv_row_answer_video_quest_numb);
            rlRowAnswerVideoBtn =v.findViewById(R.id.rl_row_answer_video_btn);
        }
    }



    /**
     * The submission map of one question, with an empty "Ocevap" until a bubble is tapped.
     */
    private HashMap<String, Object> answerMap(int position) {
            final HashMap<String, Object> hashMap = new HashMap<>();
            // Each value is copied from the question at this position when the map is built;
            // afterwards only Ocevap changes, through the bubble listeners.
            hashMap.put("guid", Utilities.getMe().getGuId());
            hashMap.put("bransKod", this.questions.get(position).getBranch());
            hashMap.put("testID", this.questions.get(position).getQuizId());
            hashMap.put("konuKod", this.questions.get(position).getSubjectCode());
            hashMap.put("kazanimKod", this.questions.get(position).getQuestionEarningCode());
            hashMap.put("soruKey", this.questions.get(position).getQuestionKey());
            // Acevap takes the question's real answer, and Ocevap, below, the letter chosen.
            hashMap.put("Acevap", this.questions.get(position).getRealAnswer());
            hashMap.put("soruNo", this.questions.get(position).getQuestionNo());
            // publishId goes in as given, null included.
            hashMap.put("yayinID",publishId);
            hashMap.put("Ocevap", "");
            return hashMap;
    }

    /**
     * In answer mode wires the six bubbles to this row's submission map and reports the whole
     * array; otherwise paints the graded result. A row bound again after scrolling keeps and shows
     * its answer.
     */
    private void uiUpdates(final viewHolderBubbles holder, final int position) {


        if (this.isDirectlyAnswer){
            // The same map object the constructor stored, so a letter set by a tap survives the
            // row scrolling away and back.
            final HashMap<String, Object> hashMap = arrayHash[position];
            // Reported on every bind, before any tap, so the receiver holds the array as soon as
            // rows appear.
            view.onStudentAnswerSuccess(arrayHash);
            // The row shows this question's stored answer, not the bubble its recycled holder last
            // showed.
            clearAllBubbles(holder);
            // Ocevap is never null here: answerMap sets it to "" and the listeners to a letter or
            // "". With "" no letter matches, and all bubbles stay cleared.
            if (hashMap.get("Ocevap").equals("A")) holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
            if (hashMap.get("Ocevap").equals("B")) holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
            if (hashMap.get("Ocevap").equals("C")) holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
            if (hashMap.get("Ocevap").equals("D")) holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
            if (hashMap.get("Ocevap").equals("E")) holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));


            // Listeners are set anew on each bind and capture this bind's map and position, so a
            // recycled holder writes to the question it now shows. The five letter listeners
            // differ only in which bubble is selected and which letter is stored.
            holder.choiceA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));

                    // Mutates the map in place. The array slot already holds this map, so the
                    // assignment below stores the same reference.
                    hashMap.put("Ocevap", "A");
                    arrayHash[position] = hashMap;
                    // The whole array is passed, not just this row's map.
                    view.onStudentAnswerSuccess(arrayHash);

                }
            });
            holder.choiceB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));

                    hashMap.put("Ocevap", "B");
                    arrayHash[position] = hashMap;
                    view.onStudentAnswerSuccess(arrayHash);
                }
            });
            holder.choiceC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    hashMap.put("Ocevap", "C");
                    arrayHash[position] = hashMap;
                    view.onStudentAnswerSuccess(arrayHash);
                }
            });
            holder.choiceD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));

                    hashMap.put("Ocevap", "D");
                    arrayHash[position] = hashMap;
                    view.onStudentAnswerSuccess(arrayHash);
                }
            });
            holder.choiceE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.studentselectedanswer));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    hashMap.put("Ocevap", "E");
                    arrayHash[position] = hashMap;
                    view.onStudentAnswerSuccess(arrayHash);
                }
            });
            // Resets all five lettered bubbles and stores "", the same value as a question never
            // answered.
            holder.choiceEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("deneme123", "onClick: "+String.valueOf(holder));
                    holder.choiceE.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceB.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceC.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceD.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));
                    holder.choiceA.setBackground(ContextCompat.getDrawable(context, R.drawable.bganswerkey));

                    hashMap.put("Ocevap", "");
                    arrayHash[position] = hashMap;
                    view.onStudentAnswerSuccess(arrayHash);
                }
            });


        }else{
            // No empty bubble in result mode; unanswered questions are shown through
            // setAnswersEmpty instead.
            holder.choiceEmpty.setVisibility(View.GONE);
            if (questions != null) {

                // Exact, case-sensitive comparison of the two answer strings; getStudentAnswer
                // must not return null here.
                if (questions.get(position).getStudentAnswer().equals(questions.get(position).getRealAnswer())){
                    setAnswersCorrect(questions.get(position).getRealAnswer(),holder);
                }else{
                    setWrongAnswers(questions.get(position).getRealAnswer(),questions.get(position).getStudentAnswer(),holder);
                }

                // Checked after the branch above, and overrides it. Example: real answer "C",
                // student answer "". They differ, so setWrongAnswers paints C with wronganswerbg
                // and a thumbs-down. Then this test matches, and setAnswersEmpty clears the row
                // and repaints C with correctanswerbg and no thumbs.
                if(questions.get(position).getStudentAnswer().equals("") || questions.get(position).getStudentAnswer().equals("BOŞ") || questions.get(position).getStudentAnswer().equals(" ")){
                    setAnswersEmpty(questions.get(position).getRealAnswer(),holder);
                }
            }
        }
    }

    /**
     * Required by PassStudentAnswers.View but does nothing; the answers are sent to the view
     * field.
     */
    @Override
    public void onStudentAnswerSuccess(HashMap<String, Object>[] value) {

    }
    /**
     * Gives the real answer's bubble correctanswerbg and a thumbs-up. Letters match
     * case-insensitively, and each matching branch clears the row first; a value outside A to E
     * changes nothing.
     */
    private void setAnswersCorrect(String answer,viewHolderBubbles holder){
        if (answer.equalsIgnoreCase("A")){
            clearAllBubbles(holder);
            holder.choiceA.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsUpA.setVisibility(View.VISIBLE);
        }
        if (answer.equalsIgnoreCase("B")){
            clearAllBubbles(holder);
            holder.choiceB.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsUpB.setVisibility(View.VISIBLE);

        }
        if (answer.equalsIgnoreCase("C")){
            clearAllBubbles(holder);
            holder.choiceC.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsUpC.setVisibility(View.VISIBLE);
        }
        if (answer.equalsIgnoreCase("D")){
            clearAllBubbles(holder);
            holder.choiceD.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsUpD.setVisibility(View.VISIBLE);
        }
        if (answer.equalsIgnoreCase("E")){
            clearAllBubbles(holder);
            holder.choiceE.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsUpE.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Marks the real answer of an unanswered question with correctanswerbg and no thumbs; the GONE
     * calls repeat what clearAllBubbles already did.
     */
    private void setAnswersEmpty(String answer,viewHolderBubbles holder){
        if (answer.equalsIgnoreCase("A")){
            clearAllBubbles(holder);
            holder.choiceA.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsDownA.setVisibility(View.GONE);
            holder.thumbsUpA.setVisibility(View.GONE);
        }
        if (answer.equalsIgnoreCase("B")){
            clearAllBubbles(holder);
            holder.choiceB.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsDownB.setVisibility(View.GONE);
            holder.thumbsUpB.setVisibility(View.GONE);

        }
        if (answer.equalsIgnoreCase("C")){
            clearAllBubbles(holder);
            holder.choiceC.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsDownC.setVisibility(View.GONE);
            holder.thumbsUpC.setVisibility(View.GONE);
        }
        if (answer.equalsIgnoreCase("D")){
            clearAllBubbles(holder);
            holder.choiceD.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsDownD.setVisibility(View.GONE);
            holder.thumbsUpD.setVisibility(View.GONE);
        }
        if (answer.equalsIgnoreCase("E")){
            clearAllBubbles(holder);
            holder.choiceE.setBackground(ContextCompat.getDrawable(context,R.drawable.correctanswerbg));
            holder.thumbsDownE.setVisibility(View.GONE);
            holder.thumbsUpE.setVisibility(View.GONE);
        }

    }
    /**
     * Paints in two passes. First the real answer's bubble gets wronganswerbg and a thumbs-down,
     * then the student's letter gets userselectedwrongbg. Example: real "C", student "A" leaves C
     * with wronganswerbg and thumbsDownC shown, A with userselectedwrongbg, and B, D and E at
     * bganswerkey.
     */
    private void setWrongAnswers( String answer,String studentAnswer, viewHolderBubbles holder){

        if (answer.equalsIgnoreCase("A")){
            clearAllBubbles(holder);
            holder.choiceA.setBackground(ContextCompat.getDrawable(context,R.drawable.wronganswerbg));
            holder.thumbsDownA.setVisibility(View.VISIBLE);
            holder.thumbsUpA.setVisibility(View.GONE);

        }
        if (answer.equalsIgnoreCase("B")){
            clearAllBubbles(holder);
            holder.choiceB.setBackground(ContextCompat.getDrawable(context,R.drawable.wronganswerbg));
            holder.thumbsDownB.setVisibility(View.VISIBLE);
            holder.thumbsUpB.setVisibility(View.GONE);

        }
        if (answer.equalsIgnoreCase("C")){
            clearAllBubbles(holder);
            holder.choiceC.setBackground(ContextCompat.getDrawable(context,R.drawable.wronganswerbg));
            holder.thumbsDownC.setVisibility(View.VISIBLE);
            holder.thumbsUpC.setVisibility(View.GONE);

        }
        if (answer.equalsIgnoreCase("D")){
            clearAllBubbles(holder);
            holder.choiceD.setBackground(ContextCompat.getDrawable(context,R.drawable.wronganswerbg));
            holder.thumbsDownD.setVisibility(View.VISIBLE);
            holder.thumbsUpD.setVisibility(View.GONE);

        }
        if (answer.equalsIgnoreCase("E")){
            clearAllBubbles(holder);

            holder.choiceE.setBackground(ContextCompat.getDrawable(context,R.drawable.wronganswerbg));
            holder.thumbsDownE.setVisibility(View.VISIBLE);
            holder.thumbsUpE.setVisibility(View.GONE);
        }
        // This pass does not clear, so it only layers the student's bubble on top of the first
        // pass.
        if(studentAnswer.equalsIgnoreCase("A")){
            holder.choiceA.setBackground(ContextCompat.getDrawable(context,R.drawable.userselectedwrongbg));
        }
        if(studentAnswer.equalsIgnoreCase("B")){
            holder.choiceB.setBackground(ContextCompat.getDrawable(context,R.drawable.userselectedwrongbg));
        }
        if(studentAnswer.equalsIgnoreCase("C")){
            holder.choiceC.setBackground(ContextCompat.getDrawable(context,R.drawable.userselectedwrongbg));
        }
        if(studentAnswer.equalsIgnoreCase("D")){
            holder.choiceD.setBackground(ContextCompat.getDrawable(context,R.drawable.userselectedwrongbg));
        }
        if(studentAnswer.equalsIgnoreCase("E")){
            holder.choiceE.setBackground(ContextCompat.getDrawable(context,R.drawable.userselectedwrongbg));
        }

    }

    /**
     * Called from every painting helper, and from the answer-mode bind, before the highlight is
     * applied, because recycled holders still carry the previous row's backgrounds and thumbs.
     */
    private void clearAllBubbles(viewHolderBubbles holder){
        // bganswerkey is the same unselected drawable the answer-mode listeners use.
        holder.choiceD.setBackground(ContextCompat.getDrawable(context,R.drawable.bganswerkey));
        holder.choiceB.setBackground(ContextCompat.getDrawable(context,R.drawable.bganswerkey));
        holder.choiceC.setBackground(ContextCompat.getDrawable(context,R.drawable.bganswerkey));
        holder.choiceA.setBackground(ContextCompat.getDrawable(context,R.drawable.bganswerkey));
        holder.choiceE.setBackground(ContextCompat.getDrawable(context,R.drawable.bganswerkey));

        holder.thumbsDownA.setVisibility(View.GONE);
        holder.thumbsDownB.setVisibility(View.GONE);
        holder.thumbsDownC.setVisibility(View.GONE);
        holder.thumbsDownD.setVisibility(View.GONE);
        holder.thumbsDownE.setVisibility(View.GONE);
        holder.thumbsUpA.setVisibility(View.GONE);
        holder.thumbsUpB.setVisibility(View.GONE);
        holder.thumbsUpC.setVisibility(View.GONE);
        holder.thumbsUpD.setVisibility(View.GONE);
        holder.thumbsUpE.setVisibility(View.GONE);
    }
    /**
     * Has a side effect: headerName is set to the matching header's name. ViewHolderHeaders
     * binding looks the name up for its own position instead.
     */
    @Override
    public int getItemViewType(int position) {
        // With no header list, every position is a question row.
        if(this.headerHolder!=null && this.headerHolder.size()>0){
            for (int i = 0;i<this.headerHolder.size();i++){
                // headerCount is compared with the adapter position itself, so header entries
                // carry positions in the combined list. Example: counts 0 and 11 make rows 0 and
                // 11 headers, and rows 1 to 10 questions.
                if (this.headerHolder.get(i).getHeaderCount() == position){
                    headerName = this.headerHolder.get(i).getHeaderName();
                    return TYPE_HEADER;
                }
            }
        }
        return TYPE_ITEM;
    }
}
